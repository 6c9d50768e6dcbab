/*
 * Streams raw audio to the Google Cloud Speech-to-Text streaming recognize call and forwards
 * recognized text to an Android Handler. A caller builds a channel with createChannel, then feeds
 * audio through recognizeBytes. That method lazily opens a stream whose first request carries the
 * configuration and whose later requests carry audio. Server replies arrive in onNext, are
 * flattened into one string of words and posted as Message objects. onError and onCompleted clear
 * the shared initialized flag so the next chunk opens a fresh stream, and finish half-closes the
 * current one.
 */
package com.tortafen.cstt.clients;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.cloud.speech.v1p1beta1.SpeechGrpc;
import com.google.cloud.speech.v1p1beta1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionConfig;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionResult;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.cloud.speech.v1p1beta1.WordInfo;
import com.google.protobuf.ByteString;

import io.grpc.ManagedChannel;
import io.grpc.auth.ClientAuthInterceptor;
import io.grpc.okhttp.OkHttpChannelProvider;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StreamingRecognizeClient implements StreamObserver<StreamingRecognizeResponse> {

    private Handler uiHandler;
    private StreamObserver<StreamingRecognizeRequest> requestObserver;
    private final int mSamplingRate;
    private final SpeechGrpc.SpeechStub mSpeechClient;
    private final ManagedChannel mChannel;
    /**
     * Volatile because gRPC callback threads clear it while the audio-feeding thread reads and
     * sets it; false means the next chunk must open a new stream.
     */
    private volatile boolean mIsInitialized = false;
    private final String LANGUAGE = "zh-TW";

    /** Scopes required by this client */
    private static final List<String> OAUTH2_SCOPES = Arrays.asList("https://www.googleapis.com/auth/cloud-platform");

    public StreamingRecognizeClient(ManagedChannel channel, int samplingRate, Handler handler) throws IOException {
        // Instantiates a client:
        mSamplingRate = samplingRate;
        mChannel = channel;
        uiHandler = handler;
        mSpeechClient = SpeechGrpc.newStub(channel);
    }

    /**
     * Scopes the credentials read from the stream to cloud-platform and attaches them through an
     * interceptor running on its own single-thread executor; the stream is closed only after the
     * channel is built.
     */
    public static ManagedChannel createChannel(String host, int port, InputStream inputStream)
            throws IOException {
        GoogleCredentials credentials = GoogleCredentials.fromStream(inputStream).
                createScoped(OAUTH2_SCOPES);
        ManagedChannel channel = new OkHttpChannelProvider().
                builderForAddress(host, port).
                intercept(new ClientAuthInterceptor(credentials, Executors.newSingleThreadExecutor())).
                build();
        inputStream.close();
        return channel;
    }

    public void shutdown() throws InterruptedException {
        // Waits up to five seconds for calls to end; the returned boolean is ignored, so calls
        // still running after that are left to the channel.
        mChannel.shutdown().awaitTermination(5, TimeUnit.SECONDS);
    }

    /**
     * Initializes a recognition stream with the given sampling rate.
     *
     * @throws InterruptedException
     * @throws IOException
     */
    private void initializeRecognition() throws InterruptedException, IOException {
        // Passing this as the response observer routes server replies to onNext, onError and
        // onCompleted.
        requestObserver = mSpeechClient.streamingRecognize(this);

        RecognitionConfig recognitionConfig = RecognitionConfig.newBuilder()
                .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                .setSampleRateHertz(mSamplingRate)
                .setLanguageCode(LANGUAGE)
                .setProfanityFilter(false)
                .setEnableAutomaticPunctuation(false)
                .setUseEnhanced(true)
                .setEnableWordTimeOffsets(true)
                .build();

        StreamingRecognitionConfig streamingRecognitionConfig = StreamingRecognitionConfig.newBuilder()
                .setConfig(recognitionConfig)
                .setInterimResults(true)
                .setSingleUtterance(false)
                .build();

        StreamingRecognizeRequest request = StreamingRecognizeRequest.newBuilder()
                .setStreamingConfig(streamingRecognitionConfig)
                .build(); // The first request in a streaming call has to be a config

        requestObserver.onNext(request);
    }


    private void log(String msg) {
        Log.d("stt", msg);
    }

    private String parseTranscript(StreamingRecognizeResponse response) {

        StringBuilder response_transcript = new StringBuilder(); //整句
        if (response == null)
            return response_transcript.toString();

        List<StreamingRecognitionResult> results = response.getResultsList();
        if (results == null)
            return response_transcript.toString();

        // Concatenates every word of every alternative of every result with no separator, so the
        // words 你 and 好 give 你好; with several alternatives their words run together.
        for (StreamingRecognitionResult result: results) {
            List<SpeechRecognitionAlternative> alternatives = result.getAlternativesList();
            for (SpeechRecognitionAlternative alternative: alternatives) {
                for (WordInfo w : alternative.getWordsList()) {
                    response_transcript.append(w.getWord());
                }
            }
        }

        return response_transcript.toString();
    }


    @Override
    public void onNext(StreamingRecognizeResponse response) {
        final String transcript = parseTranscript(response);
        // Empty text, as from a null response or one without word entries, posts nothing.
        if (!transcript.isEmpty()) {
            // The string goes in obj and what keeps its default, so the handler can only tell
            // messages apart by their text.
            Message message=uiHandler.obtainMessage();
            message.obj=transcript;
            uiHandler.sendMessage(message);
        }

    }

    /**
     * A stream that failed or that the server closed takes no more audio, so the next chunk opens a
     * new one.
     */
    @Override
    public void onError(Throwable error) {
        log("[onError]" + error);
        mIsInitialized = false;
    }

    @Override
    public void onCompleted() {
        mIsInitialized = false;
    }



    /**
     * Sends a chunk of audio bytes to the recognition stream, initializing the stream on first use.
     */
    public void recognizeBytes(byte[] bytes, int size) throws IOException, InterruptedException {
        if (!mIsInitialized) {
            initializeRecognition();
            // Set only after initialization succeeds, so if opening the stream throws, the next
            // call tries again.
            mIsInitialized = true;
        }
        try {
            StreamingRecognizeRequest request = StreamingRecognizeRequest.newBuilder()
                    .setAudioContent(ByteString.copyFrom(bytes, 0, size))
                    .build();
            requestObserver.onNext(request);
        } catch (RuntimeException e) {
            // Cancels the call so the server stops waiting before the exception reaches the
            // caller.
            requestObserver.onError(e);
            throw e;
        }

    }

    public void finish() {
        if (mIsInitialized) {
            try {
                if(requestObserver != null) {
                    requestObserver.onCompleted();
                }
            }catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when no stream was open, so the next recognizeBytes starts a new stream and
        // sends the configuration again.
        mIsInitialized = false;
    }
}
