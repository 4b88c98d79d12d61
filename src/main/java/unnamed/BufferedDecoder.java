/*
 * Pools 10 input and 2 output buffers and hands out decoded output in timestamp order. A caller
 * takes one input buffer, fills it and queues it back. Queued buffers wait in a priority queue
 * ordered by InputBuffer.compareTo. dequeueOutputBuffer decodes only buffers whose time is at or
 * before currentTimeUs, using the subclass's decodeInputBuffer, hasOutputReady and
 * getDecodedBuffer. Output buffers return to the pool through their own release method.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BufferedDecoder implements Decoder {
    /**
     * Once all 10 input buffers are held or queued, dequeueInputBuffer returns null until one is
     * released.
     */
    public static final int NUM_INPUT_BUFFERS = 10;
    public static final int NUM_OUTPUT_BUFFERS = 2;
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<DecoderOutputBuffer> availableOutputBuffers;
    /**
     * The one input buffer lent to the caller and not yet queued; null when none is out.
     */
    public InputBuffer currentInputBuffer;
    /**
     * Cut-off time: queued input later than this is held back by dequeueOutputBuffer.
     */
    public long currentTimeUs;
    /**
     * Gives each queued buffer a rising number so buffers with equal timeUs keep their queue
     * order.
     */
    public long inputOrder;
    public final PriorityQueue<InputBuffer> queuedInputBuffers = new PriorityQueue<>();

    private final class OutputBuffer extends DecoderOutputBuffer {
        public OutputBuffer() {
        }

        @Override
        public final void release() {
            // Releasing an output buffer clears it and puts it back in this decoder's pool rather
            // than freeing it.
            BufferedDecoder.this.releaseOutputBuffer(this);
        }
    }

    @Override
    public abstract String getName();

    @Override
    public void release() {
    }

    public abstract SeekMap getDecodedBuffer();

    public abstract boolean hasOutputReady();

    public BufferedDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_INPUT_BUFFERS; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_OUTPUT_BUFFERS; i++) {
            this.availableOutputBuffers.add(new OutputBuffer());
        }
    }

    public abstract void decodeInputBuffer(DecoderInputBuffer decoderInputBuffer);

    @Override
    public void flush() {
        // Returns every queued input buffer and the lent one, if any, to the pool; output buffers
        // already handed out are left alone.
        this.inputOrder = 0;
        this.currentTimeUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(this.queuedInputBuffers.poll());
        }
        InputBuffer inputBuffer = this.currentInputBuffer;
        if (inputBuffer != null) {
            releaseInputBuffer(inputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void setStartTimeUs(long timeUs) {
        this.currentTimeUs = timeUs;
    }

    @Override
    public DecoderInputBuffer dequeueInputBuffer() throws DecodeException {
        // A caller must queue the previous buffer before asking for another.
        Assertions.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        this.currentInputBuffer = this.availableInputBuffers.pollFirst();
        return this.currentInputBuffer;
    }

    @Override
    public DecoderOutputBuffer dequeueOutputBuffer() throws DecodeException {
        // With no free output buffer nothing is decoded, so queued input simply waits.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers due by currentTimeUs are taken; e.g. at 5000 µs, buffers at 3000 and 7000
        // leave the 7000 one queued.
        while (!this.queuedInputBuffers.isEmpty() && this.queuedInputBuffers.peek().timeUs <= this.currentTimeUs) {
            InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            // An end-of-stream buffer is not decoded. It returns an empty output buffer flagged
            // end-of-stream instead.
            if (inputBuffer.isEndOfStream()) {
                DecoderOutputBuffer decoderOutputBuffer = this.availableOutputBuffers.pollFirst();
                decoderOutputBuffer.setFlags(DecoderBuffer.FLAG_END_OF_STREAM);
                releaseInputBuffer(inputBuffer);
                return decoderOutputBuffer;
            }
            // If decoding yields no output, the input is released below and the loop moves on to
            // the next due buffer.
            decodeInputBuffer(inputBuffer);
            if (hasOutputReady()) {
                SeekMap decodedBuffer = getDecodedBuffer();
                if (!inputBuffer.isEndOfStream()) {
                    DecoderOutputBuffer decoderOutputBuffer2 = this.availableOutputBuffers.pollFirst();
                    decoderOutputBuffer2.init(inputBuffer.timeUs, decodedBuffer, Long.MAX_VALUE);
                    releaseInputBuffer(inputBuffer);
                    return decoderOutputBuffer2;
                }
            }
            // The input is returned to the pool whether or not it produced output.
            releaseInputBuffer(inputBuffer);
        }
        // Null also means no due buffer produced output on this call.
        return null;
    }

    @Override
    public void queueInputBuffer(DecoderInputBuffer decoderInputBuffer) throws DecodeException {
        // Only the exact buffer given out by dequeueInputBuffer may come back.
        Assertions.checkArgument(decoderInputBuffer == this.currentInputBuffer);
        // A decode-only buffer goes straight back to the pool and is never decoded.
        if (decoderInputBuffer.isDecodeOnly()) {
            releaseInputBuffer(this.currentInputBuffer);
        } else {
            InputBuffer inputBuffer = this.currentInputBuffer;
            // The first buffer queued after a flush gets 0, the next 1, and so on.
            long order = this.inputOrder;
            this.inputOrder = 1 + order;
            inputBuffer.sequenceNumber = order;
            this.queuedInputBuffers.add(this.currentInputBuffer);
        }
        this.currentInputBuffer = null;
    }

    private void releaseInputBuffer(InputBuffer inputBuffer) {
        // Clearing before pooling keeps the old data and flags out of the buffer's next use.
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        decoderOutputBuffer.clear();
        this.availableOutputBuffers.add(decoderOutputBuffer);
    }

    private static final class InputBuffer extends DecoderInputBuffer implements Comparable<InputBuffer> {
        public long sequenceNumber;

        public InputBuffer() {
        }

        /**
         * Buffers that are not end-of-stream sort first. After that, earlier timeUs comes first,
         * then the lower sequence number; for example, at the same timeUs, sequence 3 comes before
         * 7.
         */
        @Override
        public int compareTo(@NonNull InputBuffer inputBuffer) {
            int result = 1;
            if (isEndOfStream() != inputBuffer.isEndOfStream()) {
                if (!isEndOfStream()) {
                    result = -1;
                }
                return result;
            }
            long difference = this.timeUs - inputBuffer.timeUs;
            if (difference == 0) {
                difference = this.sequenceNumber - inputBuffer.sequenceNumber;
                if (difference == 0) {
                    return 0;
                }
            }
            if (difference <= 0) {
                return -1;
            }
            return 1;
        }
    }
}
