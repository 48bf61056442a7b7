/*
 * Drives one reader over a BleLink: commands are built as framed byte arrays and sent one at a
 * time, and their replies are reassembled by a FrameParser inside the link listener's onData. The
 * state shared by these steps is pendingCallback, parser and a 2-second timeout task; sendCommand
 * sets it, and a completed reply, the timeout or a disconnect clears it. connect must succeed
 * before any command is sent. During singleInventory, 0x22 reply frames are collected in
 * inventoryReplies and turned into EpcReply objects when the command completes.
 */
package com.zalratec.ble.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalratec.ble.BleLink;
import com.zalratec.ble.BU01_Reader;
import com.zalratec.ble.ReaderException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleReader implements BU01_Reader {

    /**
     * Zero-length array used as the EPC when a reply carries none, and fed to the parser to
     * re-check already buffered bytes without adding any.
     */
    private final static byte[] EMPTY = new byte[0];

    interface CommandOption { }

    /**
     * Receives a command's outcome: error is null on success, and frame is null when the command
     * timed out, was rejected or the link dropped.
     */
    interface CommandCallback {
        void onComplete(ReaderException error, Frame frame);
    }

    private BleLink link;
    private boolean connecting;
    /**
     * Set by the link's onConnect and cleared on disconnect; sendCommand refuses with -201 while
     * it is false.
     */
    private boolean connected;
    /**
     * Non-null only while a reply may still arrive; bytes received with no parser are compared
     * with the fixed special frames and then dropped.
     */
    private FrameParser parser;
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread.
     */
    private Handler handler;
    /**
     * Non-null means a command is in flight. Every completion path nulls it before invoking it, so
     * the callback itself may start the next command.
     */
    private CommandCallback pendingCallback;
    /**
     * Raw list of Frame objects collected for the running singleInventory, or null when no
     * inventory is collecting.
     */
    private List inventoryReplies;

    /**
     * Fires 2000 ms after a send unless a reply cancels it. It drops the parser so that late bytes
     * count as unsolicited, frees the busy slot and reports -301.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            parser = null;
            CommandCallback pendingCbak = pendingCallback;
            pendingCallback = null;
            ReaderException err = new ReaderException(-301, "Communicate timeout");
            if (pendingCbak != null) {
                pendingCbak.onComplete(err, null);
            }
        }
    };

    BleReader(BleLink link) {
        this.link = link;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * ampIn with phIn and ampOut with phOut each give 20*log10(amp) - ph - 63. Both values go back
     * to linear amplitude, are combined as root-sum-square, and are returned in dB, rounded away
     * from zero to one decimal. Example: 100 and 10 on both pairs give -33 each and -33 + 3.01 =
     * -29.99 combined, which rounds to -30.0. If both amplitudes are 0, the result is -Infinity,
     * BigDecimal rejects it, and the catch returns 0.0.
     */
    private float computeRssi(byte[] rssi) {
        int ampIn = rssi[0] & 0xff;
        int ampOut = rssi[1] & 0xff;
        int phIn = rssi[2] & 0xff;
        int phOut = rssi[3] & 0xff;

        try {
            double phIp = Math.log10(ampIn) * 20 - phIn - 33 - 30;
            double phSp = Math.log10(ampOut) * 20 - phOut - 33 - 30;

            phIp = Math.pow(10, phIp / 20);
            phSp = Math.pow(10, phSp / 20);

            double res = Math.sqrt(Math.pow(phIp, 2) + Math.pow(phSp, 2));
            res = Math.log10(res) * 20;

            BigDecimal bd = new BigDecimal(res);
            bd = bd.setScale(1, RoundingMode.UP);

            return bd.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Data is 2 PC bytes, then the EPC, then 4 RSSI bytes; less than 6 bytes gives null. Example:
     * 18 bytes give a 12-byte EPC from offsets 2 to 13 and RSSI from 14 to 17.
     */
    private EpcReply parseEpc(Frame frame) {
        if (frame.getData() == null || frame.getData().length < 2 + 4) {
            return null;
        }
        int epcLen = frame.getData().length - 2 - 4;
        byte[] pc = new byte[2];
        byte[] epc = epcLen > 0 ? new byte[frame.getData().length - 2 - 4] : EMPTY;
        byte[] rssi = new byte[4];

        System.arraycopy(frame.getData(), 0, pc, 0, 2);
        System.arraycopy(frame.getData(), 2, epc, 0, epc.length);
        System.arraycopy(frame.getData(), frame.getData().length - 4, rssi, 0, 4);
        float rssiVal = computeRssi(rssi);

        return new EpcReply(pc, epc, rssiVal);
    }

    /**
     * Rejections call the callback synchronously, with -201 when not connected or -202 when a
     * command is pending, and send nothing.
     */
    private void sendCommand(byte[] frame, CommandCallback callback) {
        if (!connected) {
            callback.onComplete(new ReaderException(-201, "Device not opened"), null);
            return;
        }
        if (this.pendingCallback != null) {
            callback.onComplete(new ReaderException(-202, "Device busy"), null);
            return;
        }

        this.pendingCallback = callback;
        // Byte 2 is the command; 0x22 gets a secure parser, which changes how error 0x15 and a
        // final type-0x03 frame are handled in onData.
        this.parser = frame[2] == 0x22 ? new FrameParser(true) : new FrameParser(false);
        // Callback, parser and timer are in place before link.send, so any reply that arrives
        // finds the parser and can cancel the timer.
        this.handler.postDelayed(timeoutTask, 2000);

        this.link.send(frame);
    }

    /**
     * Builds an 8-byte frame for a parameterless command, and any option makes it throw. For cmd
     * 0x22 the bytes are BB 00 22 00 00 7E followed by two CRC bytes.
     */
    private byte[] buildFrame(byte cmd, CommandOption... options) {
        byte cmdParaLen = 0;
        if (options.length > 0) {
            // command options are not supported
            throw new NullPointerException();
        }
        ByteBuffer bb = ByteBuffer.allocate(cmdParaLen + 8);
        bb.put((byte) 0xbb);
        bb.put((byte) 0x00);
        bb.put(cmd);
        bb.putShort((short) 0x0000);
        if (options.length > 0) {
            throw new NullPointerException();
        }
        bb.put((byte) 0x7e);
        // The CRC uses the same offset 1 and 5 + length arguments that FrameParser checks with,
        // and putShort writes it high byte first, the order FrameParser compares.
        bb.putShort(Crc16.compute(bb.array(), 1, 5 + cmdParaLen));
        return bb.array();
    }

    /**
     * Matches the whole chunk against two fixed 9-byte arrays: 1 for btnUp, 0 for btnDown, -1
     * otherwise. A frame split over two chunks is never matched.
     */
    private int checkSpecialFrame(byte[] frame) {
        final byte[] btnDown = new byte[] {(byte) 0xbb, (byte) 0x01, (byte) 0xeb, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x7e, (byte) 0x34, (byte) 0x2a};
        final byte[] btnUp = new byte[] {(byte) 0xbb, (byte) 0x01, (byte) 0xeb, (byte) 0x00, (byte) 0x01, (byte) 0x01, (byte) 0x7e, (byte) 0x07, (byte) 0x1b};
        if (Arrays.equals(btnUp, frame)) {
            return 1;
        }
        if (Arrays.equals(btnDown, frame)) {
            return 0;
        }
        return -1;
    }


    @Override
    public void connect(final Context context, final Callback callback) {
        this.connecting = true;
        this.link.connect(context, new BleLink.LinkListener() {

            @Override
            public void onConnect() {
                connecting = false;
                connected = true;
                pendingCallback = null;

                if (callback != null) {
                    callback.onConnect();
                }
            }

            @Override
            public void onData(byte[] data) {

                // No command is waiting, so the chunk is only classified and then discarded
                // whatever the result.
                if (parser == null) {
                    int btnStatus = checkSpecialFrame(data);
                    if (btnStatus == 1) {
                        // no button callback is registered
                    }
                    if (btnStatus == 0) {
                        // no button callback is registered
                    }
                    return;
                }

                // A result of 1 falls through every branch below, keeping the buffered bytes for
                // the next chunk.
                int parseResult = parser.feed(data);
                if (parseResult == 2) {
                    // Drains ready frames. Example: two 0x22 frames arrive in one chunk, the first
                    // of another type and the second of type 0x03. feed gives 2 and the first
                    // frame is collected. feed(EMPTY) then sees exactly the second frame and
                    // returns 0, so the branch below collects it and completes the command.
                    do {
                        Frame frame = parser.takeFrame();

                        if (frame.getCommand() == 0x22) {
                            if (inventoryReplies != null) {
                                inventoryReplies.add(frame);
                            }
                            // The frame was added to the list just above, so the completion
                            // callback sees it.
                            if (frame.getType() == 0x03) {
                                handler.removeCallbacks(timeoutTask);
                                if (pendingCallback != null) {
                                    CommandCallback pendingCbak = pendingCallback;
                                    pendingCallback = null;
                                    pendingCbak.onComplete(null, frame);
                                }
                            }
                        } else if (frame.getCommand() == (byte) 0xeb) {
                            if (frame.getData().length > 0 && (frame.getData()[0] == (byte) 0x01 || frame.getData()[0] == (byte) 0x00)) {
                                // no button callback is registered
                            }
                        } else {
                            // Any other command ends the pending command with this frame; the
                            // parser is kept, so any following bytes are still parsed.
                            handler.removeCallbacks(timeoutTask);
                            if (pendingCallback != null) {
                                CommandCallback pendingCbak = pendingCallback;
                                pendingCallback = null;

                                ReaderException err = null;
                                // Empty data gives -303. A 0xFF frame carries an error byte: 0x0E
                                // gives -101, 0x1F gives -205, 0x15 gives -204 unless secure, and
                                // other bytes give -204 with the byte appended, so 0x09 gives
                                // "Operate failed09". Any other frame is success.
                                if (frame.getData() == null || frame.getData().length <= 0) {
                                    err = new ReaderException(-303, "Info content of reply is null");
                                } else if (frame.getCommand() == (byte) 0xff) {
                                    byte errType = frame.getData()[0];
                                    switch (errType) {
                                        case 0x0e:
                                            err = new ReaderException(-101, "Invalid parameter");
                                            break;
                                        case 0x15:
                                            // For inventory, 0x15 counts as success, so
                                            // singleInventory returns the frames collected so far,
                                            // possibly none.
                                            if (parser.isSecure()) {
                                                err = null;
                                            } else {
                                                err = new ReaderException(-204, "No tag");
                                            }
                                            break;
                                        case 0x1f:
                                            err = new ReaderException(-205, "Low power");
                                            break;
                                        default:
                                            err = new ReaderException(-204, "Operate failed" + String.format("%02X", frame.getData()[0]));
                                    }
                                }
                                pendingCbak.onComplete(err, frame);
                            }
                        }

                        parseResult = parser.feed(EMPTY);
                    } while (parseResult == 2);

                }

                // Reached for a complete reply (0) or malformed bytes (negative); the remaining
                // bytes are taken as the final frame even when malformed, and a negative result
                // reports -303.
                if (parseResult <= 0) {
                    // Saved because the parser is set to null below, before the error mapping
                    // runs.
                    boolean secure = parser.isSecure();

                    final Frame frame = parser.takeFrame();
                    if (secure && frame.getType() == 0x03) {
                        if (inventoryReplies != null) {
                            inventoryReplies.add(frame);
                        }
                    }

                    // Parser and timer are cleared before the callback runs, so the callback can
                    // start a new command.
                    parser = null;
                    handler.removeCallbacks(timeoutTask);
                    if (pendingCallback != null) {
                        CommandCallback pendingCbak = pendingCallback;
                        pendingCallback = null;

                        ReaderException err = null;

                        if (parseResult < 0) {
                            err = new ReaderException(-303, "Communicate failed");
                        } else if (frame.getData() == null || frame.getData().length <= 0) {
                            err = new ReaderException(-303, "Info content of reply is null");
                        } else if (frame.getCommand() == (byte) 0xff) {
                            byte errType = frame.getData()[0];
                            switch (errType) {
                                case 0x0e:
                                    err = new ReaderException(-101, "Invalid parameter");
                                    break;
                                case 0x15:
                                    if (secure) {
                                        err = null;
                                    } else {
                                        err = new ReaderException(-204, "No tag");
                                    }
                                    break;
                                case 0x1f:
                                    err = new ReaderException(-205, "Low power");
                                    break;
                                default:
                                    err = new ReaderException(-204, "Operate failed" + String.format("%02X", frame.getData()[0]));
                            }
                        }
                        pendingCbak.onComplete(err, frame);
                    }
                }

                // A command-0xEB frame: the parser survives only while a command still waits for
                // its reply.
                if (parseResult == 3) {
                    Frame frame = parser.takeFrame();
                    if (pendingCallback == null) {
                        parser = null;
                    }
                    if (frame.getData().length > 0 && (frame.getData()[0] == (byte) 0x01 || frame.getData()[0] == (byte) 0x00)) {
                        // no button callback is registered
                    }
                }
            }

            @Override
            public void onDisconnect() {
                connecting = false;
                connected = false;
                handler.removeCallbacks(timeoutTask);
                parser = null;
                CommandCallback pendingCbak = pendingCallback;
                pendingCallback = null;
                if (callback != null) {
                    callback.onDisconnect();
                }
                if (pendingCbak != null) {
                    pendingCbak.onComplete(new ReaderException(-303, "Communicate failed"), null);
                }
            }
        });
    }

    /**
     * Readers are equal when their links are equal, and hashCode uses the link's hash to match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof BleReader) {
            return ((BleReader) o).link.equals(this.link);
        }
        return super.equals(o);
    }

    @Override
    public String getAddress() {
        return this.link.getAddress();
    }

    @Override
    public int hashCode() {
        return this.link.hashCode();
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public boolean isConnecting() {
        return this.connecting;
    }

    @Override
    public void singleInventory(final SingleInventoryCallback callback) {
        final List collected = new ArrayList();
        // Only an idle reader installs the new list; a busy one gets -202 from sendCommand and
        // keeps the running inventory's list.
        if (pendingCallback == null) {
            inventoryReplies = collected;
        }

        sendCommand(buildFrame((byte) 0x22), new CommandCallback() {
            @Override
            public void onComplete(ReaderException error, Frame frame) {
                if (error != null) {
                    callback.onResult(error.getCode(), null);
                } else {
                    List<EpcReply> replies = new ArrayList<>();
                    if (inventoryReplies != null && inventoryReplies.size() > 0) {
                        for (Object inv :
                                inventoryReplies) {
                            EpcReply temp = parseEpc((Frame) inv);
                            if (temp != null) {
                                replies.add(temp);
                            }
                        }
                    }

                    callback.onResult(0, replies);
                }
                // Cleared after this run's result so later 0x22 frames are not collected.
                if (inventoryReplies == collected) {
                    inventoryReplies = null;
                }
            }
        });
    }
}
