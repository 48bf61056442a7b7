package com.zalratec.ble.impl;

/**
 * Collects received bytes and splits them into frames of the form
 * 0xBB, type, command, data length (2 bytes), data, 0x7E, CRC (2 bytes).
 */
class FrameParser {

    /**
     * Set for command 0x22; BleReader then counts error 0x15 as success and keeps a final type
     * 0x03 frame.
     */
    private boolean secure;
    private byte[] buffer = new byte[0];

    private int status = -1;

    FrameParser(boolean secure) {
        this.secure = secure;
        if (secure) {
            this.buffer = new byte[0];
        }
    }

    /**
     * Returns 1 while the frame is incomplete, 0 when the reply is complete,
     * 2 when a frame is ready and more data is expected or buffered,
     * 3 for a button frame and a negative value for a malformed frame.
     */
    int feed(byte[] data) {
        // Leftover bytes from earlier calls come first, so a frame split across notifications is
        // rebuilt. feed(EMPTY) re-checks what is left.
        byte[] merged = new byte[this.buffer.length + data.length];
        System.arraycopy(this.buffer, 0, merged, 0, this.buffer.length);
        System.arraycopy(data, 0, merged, this.buffer.length, data.length);
        this.buffer = merged;

        // The length bytes sit at offsets 3 and 4, so nothing can be decided with fewer than five
        // bytes.
        if (this.buffer.length < 5) {
            return 1;
        }

        // Big-endian data length. The whole frame is 5 header + len + 1 end marker + 2 CRC, e.g.
        // len 4 gives 12 bytes.
        int len = ((this.buffer[3] & 0xFF) << 8) + (this.buffer[4] & 0xFF);

        if (this.buffer.length < len + 8) {
            return 1;
        }

        byte[] frameBytes = new byte[len + 8];
        System.arraycopy(this.buffer, 0, frameBytes, 0, frameBytes.length);

        if (frameBytes[0] != (byte) 0xbb) {
            return -1;
        }

        if (frameBytes[5 + len] != (byte) 0x7e) {
            return -2;
        }

        // Same CRC call and range as BleReader.buildFrame, so the two must change together; the
        // CRC is stored high byte first.
        short calcedCrcValue = Crc16.compute(frameBytes, 1, 5 + len);
        if (frameBytes[6 + len] != (byte) (calcedCrcValue >> 8) || frameBytes[7 + len] != (byte) calcedCrcValue) {
            return -3;
        }

        // The extra bytes start the next frame; the caller takes this one and feeds again.
        if (this.buffer.length > frameBytes.length) {
            return 2;
        }
        if (this.buffer.length == frameBytes.length) {
            // Under command 0x22 only a type 0x03 frame ends the reply; other types mean more
            // frames follow.
            if (this.buffer[2] == 0x22) {
                if (this.buffer[1] != 0x03) {
                    return 2;
                } else {
                    return 0;
                }
            }
            if (this.buffer[2] == (byte) 0xEB) {
                return 3;
            }
            return 0;
        }
        return -4;
    }

    boolean isSecure() {
        return secure;
    }

    /**
     * Call only once the buffer holds a whole frame by its length field, i.e. after feed returned
     * other than 1. Only the data part of the frame is kept; any bytes after it stay buffered.
     */
    Frame takeFrame() {
        byte[] frameBytes = new byte[this.buffer.length];

        int len = ((this.buffer[3] & 0xFF) << 8) + (this.buffer[4] & 0xFF);

        byte[] info = new byte[len];
        System.arraycopy(this.buffer, 5, info, 0, info.length);

        System.arraycopy(this.buffer, 0, frameBytes, 0, frameBytes.length);

        byte[] newBuffer = new byte[this.buffer.length - len - 8];
        System.arraycopy(this.buffer, len + 8, newBuffer, 0, newBuffer.length);
        this.buffer = newBuffer;

        return new Frame(frameBytes[1], frameBytes[2], info);
    }

}
