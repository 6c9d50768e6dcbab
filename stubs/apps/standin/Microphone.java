/*
 * Stand-in for the head unit's microphone under Robolectric: what is said here is heard by every
 * AudioRecord that is reading, as by a real microphone, and silence is heard when nothing is said.
 */
package standin;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class Microphone {
    private static final Map<AudioRecord, LinkedBlockingQueue<byte[]>> listeners =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Connects every AudioRecord to this microphone. */
    public static void install() {
        ShadowAudioRecord.setSourceProvider(audioRecord -> {
            LinkedBlockingQueue<byte[]> heard = listeners.computeIfAbsent(audioRecord, record -> new LinkedBlockingQueue<>());
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                    byte[] chunk = heard.poll();
                    if (chunk == null) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                        return sizeInBytes;
                    }
                    int size = Math.min(sizeInBytes, chunk.length);
                    System.arraycopy(chunk, 0, audioData, offsetInBytes, size);
                    return size;
                }
            };
        });
    }

    public static void say(byte[] chunk) {
        synchronized (listeners) {
            for (LinkedBlockingQueue<byte[]> heard : listeners.values()) {
                heard.add(chunk);
            }
        }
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
