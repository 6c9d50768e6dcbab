/*
 * Stand-in for the head unit's microphone under Robolectric: every AudioRecord reads the chunks
 * put here, in order, and silence when there are none.
 */
package standin;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.LinkedBlockingQueue;

public class Microphone {
    private static final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();

    /** Connects every AudioRecord to this microphone. */
    public static void install() {
        chunks.clear();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                byte[] chunk = chunks.poll();
                if (chunk == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                    return sizeInBytes;
                }
                int size = Math.min(sizeInBytes, chunk.length);
                System.arraycopy(chunk, 0, audioData, offsetInBytes, size);
                return size;
            }
        });
    }

    public static void say(byte[] chunk) {
        chunks.add(chunk);
    }

    /** A chunk of 16-bit PCM at full swing, loud enough to wake the wake engine. */
    public static byte[] loudChunk() {
        byte[] pcm = new byte[4096];
        for (int i = 0; i < pcm.length; i += 2) {
            short sample = (short) ((i / 2) % 16 < 8 ? 12000 : -12000);
            pcm[i] = (byte) sample;
            pcm[i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }
}
