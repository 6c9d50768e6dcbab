package com.google.cloud.speech.v1p1beta1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Shared by the message and its builder, so code that only reads fields can accept either.
 */
public interface StreamingRecognizeRequestOrBuilder extends
        // @@protoc_insertion_point(interface_extends:google.cloud.speech.v1p1beta1.StreamingRecognizeRequest)
        MessageOrBuilder {

    /**
     * <pre>
     * Provides information to the recognizer that specifies how to process the
     * request. The first `StreamingRecognizeRequest` message must contain a
     * `streaming_config` message.
     * </pre>
     *
     * <code>.google.cloud.speech.v1p1beta1.StreamingRecognitionConfig streaming_config = 1;</code>
     * @return The streamingConfig.
     */
    StreamingRecognitionConfig getStreamingConfig();
    /**
     * <pre>
     * Provides information to the recognizer that specifies how to process the
     * request. The first `StreamingRecognizeRequest` message must contain a
     * `streaming_config` message.
     * </pre>
     *
     * <code>.google.cloud.speech.v1p1beta1.StreamingRecognitionConfig streaming_config = 1;</code>
     */
    StreamingRecognitionConfigOrBuilder getStreamingConfigOrBuilder();

    /**
     * <pre>
     * The audio data to be recognized. Sequential chunks of audio data are sent
     * in sequential `StreamingRecognizeRequest` messages. The first
     * `StreamingRecognizeRequest` message must not contain `audio_content` data
     * and all subsequent `StreamingRecognizeRequest` messages must contain
     * `audio_content` data. The audio bytes must be encoded as specified in
     * `RecognitionConfig`. Note: as with all bytes fields, protobuffers use a
     * pure binary representation (not base64).
     * </pre>
     *
     * <code>bytes audio_content = 2;</code>
     * @return The audioContent.
     */
    ByteString getAudioContent();

    /**
     * Tells which branch of the oneof is set, so a config request can be told from an audio
     * request without testing both fields.
     */
    public StreamingRecognizeRequest.StreamingRequestCase getStreamingRequestCase();
}
