/*
 * Stand-in for the cloud speech service: a gRPC Speech/StreamingRecognize server over TLS on this
 * machine. Its "recognition" reads the audio bytes as UTF-8 text, so a run that feeds the text of
 * a command to the microphone gets that command back; silence gets no answer. It answers while
 * the stream is still open, with the text as the words of one final result. The TLS key is the
 * build's test keystore (setting speech.tls.keystore), which the test JVM trusts.
 */
package standin;

import com.google.cloud.speech.v1p1beta1.SpeechGrpc;
import com.google.cloud.speech.v1p1beta1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionResult;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.cloud.speech.v1p1beta1.WordInfo;

import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;

public class SpeechServer {
    private final Server server;

    /** Starts on a free port of this machine and points the app's setting at it. */
    public SpeechServer() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("speech.tls.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("speech.tls.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        server = OkHttpServerBuilder.forPort(0, TlsServerCredentials.newBuilder()
                        .keyManager(keyManagers.getKeyManagers()).build())
                .addService(new Speech())
                .build()
                .start();
        System.setProperty("cstt.host", "localhost");
        System.setProperty("cstt.port", String.valueOf(server.getPort()));
    }

    public void stop() {
        server.shutdownNow();
    }

    private static class Speech extends SpeechGrpc.SpeechImplBase {
        @Override
        public StreamObserver<StreamingRecognizeRequest> streamingRecognize(StreamObserver<StreamingRecognizeResponse> responses) {
            return new StreamObserver<StreamingRecognizeRequest>() {
                private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
                private boolean isAnswered;

                @Override
                public void onNext(StreamingRecognizeRequest request) {
                    if (isAnswered || request.getAudioContent().isEmpty()) {
                        return;
                    }
                    for (byte b : request.getAudioContent().toByteArray()) {
                        if (b != 0) {
                            audio.write(b);
                        }
                    }
                    String text = new String(audio.toByteArray(), StandardCharsets.UTF_8).trim();
                    if (text.isEmpty()) {
                        return;
                    }
                    isAnswered = true;
                    responses.onNext(StreamingRecognizeResponse.newBuilder()
                            .addResults(StreamingRecognitionResult.newBuilder().setIsFinal(true)
                                    .addAlternatives(SpeechRecognitionAlternative.newBuilder().setTranscript(text)
                                            .addWords(WordInfo.newBuilder().setWord(text))))
                            .build());
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                    responses.onCompleted();
                }
            };
        }
    }
}
