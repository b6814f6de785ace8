/*
 * Stand-in for GaiaPacket of the GAIA library: one GAIA command or acknowledgement, encoded to and
 * decoded from the frame GAIA uses over RFCOMM:
 *
 *   byte 0      SOF 0xFF
 *   byte 1      version 0x01
 *   byte 2      flags; bit 0 set when a checksum ends the frame
 *   byte 3      payload length
 *   bytes 4-5   vendor id, most significant byte first
 *   bytes 6-7   command id, most significant byte first; bit 15 marks an acknowledgement
 *   bytes 8-    payload; an acknowledgement's starts with a status byte
 *   last byte   checksum, the XOR of all bytes before it (only when the flag is set)
 */
package com.qualcomm.libraries.gaia.packets;

import com.qualcomm.libraries.gaia.GAIA;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class GaiaPacket {

    public static final int SOF = 0xFF;
    public static final int VERSION = 0x01;
    public static final int FLAG_CHECKSUM = 0x01;
    public static final int HEADER_LENGTH = 8;

    private final int mVendorId;
    private final int mCommandId;
    private final byte[] mPayload;

    /**
     * @param commandId The command id, with GAIA.ACKNOWLEDGMENT_MASK for an acknowledgement.
     * @param payload   At most 255 bytes; null for none.
     */
    public GaiaPacket(int vendorId, int commandId, byte[] payload) {
        mVendorId = vendorId & 0xFFFF;
        mCommandId = commandId & 0xFFFF;
        mPayload = (payload == null) ? new byte[0] : payload.clone();
        if (mPayload.length > 0xFF) {
            throw new IllegalArgumentException("GAIA payload longer than 255 bytes");
        }
    }

    /**
     * Decodes one whole frame.
     *
     * @return The packet, or null when the bytes are not a valid frame (start, version, length
     * or checksum wrong).
     */
    public static GaiaPacket fromBytes(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH || (frame[0] & 0xFF) != SOF
                || frame[1] != VERSION || frame.length != getFrameLength(frame)) {
            return null;
        }
        int payloadEnd = HEADER_LENGTH + (frame[3] & 0xFF);
        if ((frame[2] & FLAG_CHECKSUM) != 0 && frame[payloadEnd] != checksum(frame, payloadEnd)) {
            return null;
        }
        return new GaiaPacket(((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF),
                ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF),
                Arrays.copyOfRange(frame, HEADER_LENGTH, payloadEnd));
    }

    /**
     * Reads the next frame from a stream, skipping any bytes before its SOF.
     *
     * @return The frame's bytes, or null when the stream ends before a frame starts.
     */
    public static byte[] readFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b < 0) {
                return null;
            }
        } while (b != SOF);
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[HEADER_LENGTH];
        header[0] = (byte) SOF;
        data.readFully(header, 1, HEADER_LENGTH - 1);
        byte[] frame = Arrays.copyOf(header, getFrameLength(header));
        data.readFully(frame, HEADER_LENGTH, frame.length - HEADER_LENGTH);
        return frame;
    }

    /**
     * The length of the whole frame whose header starts the given bytes.
     */
    private static int getFrameLength(byte[] header) {
        return HEADER_LENGTH + (header[3] & 0xFF) + (((header[2] & FLAG_CHECKSUM) != 0) ? 1 : 0);
    }

    private static byte checksum(byte[] bytes, int length) {
        byte checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum ^= bytes[i];
        }
        return checksum;
    }

    /**
     * Encodes the packet as a frame without checksum.
     */
    public byte[] getBytes() {
        byte[] frame = new byte[HEADER_LENGTH + mPayload.length];
        frame[0] = (byte) SOF;
        frame[1] = VERSION;
        frame[2] = 0;
        frame[3] = (byte) mPayload.length;
        frame[4] = (byte) (mVendorId >> 8);
        frame[5] = (byte) mVendorId;
        frame[6] = (byte) (mCommandId >> 8);
        frame[7] = (byte) mCommandId;
        System.arraycopy(mPayload, 0, frame, HEADER_LENGTH, mPayload.length);
        return frame;
    }

    /**
     * The acknowledgement of this command: the same vendor, the command id with the
     * acknowledgement bit, and the status followed by the value (null for none).
     */
    public GaiaPacket createAcknowledgement(int status, byte[] value) {
        byte[] payload = new byte[1 + ((value == null) ? 0 : value.length)];
        payload[0] = (byte) status;
        if (value != null) {
            System.arraycopy(value, 0, payload, 1, value.length);
        }
        return new GaiaPacket(mVendorId, mCommandId | GAIA.ACKNOWLEDGMENT_MASK, payload);
    }

    public int getVendorId() {
        return mVendorId;
    }

    /**
     * The command id without the acknowledgement bit.
     */
    public int getCommand() {
        return mCommandId & ~GAIA.ACKNOWLEDGMENT_MASK;
    }

    public boolean isAcknowledgement() {
        return (mCommandId & GAIA.ACKNOWLEDGMENT_MASK) != 0;
    }

    /**
     * The status of an acknowledgement, or -1 when its payload is empty.
     */
    public int getStatus() {
        return (mPayload.length > 0) ? (mPayload[0] & 0xFF) : -1;
    }

    public byte[] getPayload() {
        return mPayload.clone();
    }
}
