package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.IUHFProtocolParse;

/**
 * Stand-in for the Chainway (rscja) SDK's default UHF protocol. A frame is: head, command, data
 * length, data, and the XOR of command, length and data. The single inventory is command 0x01
 * with no data; the reader answers command 0x81 with PC (2 bytes), EPC and RSSI (2 bytes). The
 * reader's trigger key arrives as command 0xE0 with the key code.
 */
public class DefaultUhfProtocolParser implements IUHFProtocolParse {

    static final byte CMD_INVENTARIO = 0x01;
    static final byte RESP_INVENTARIO = (byte) 0x81;
    public static final byte CMD_TECLA = (byte) 0xE0;

    private static final DefaultUhfProtocolParser instance = new DefaultUhfProtocolParser((byte) 0xA5);

    private final byte cabecera;

    DefaultUhfProtocolParser(byte cabecera) {
        this.cabecera = cabecera;
    }

    public static DefaultUhfProtocolParser getInstance() {
        return instance;
    }

    public byte[] trama(byte cmd, byte... datos) {
        byte[] t = new byte[datos.length + 4];
        t[0] = cabecera;
        t[1] = cmd;
        t[2] = (byte) datos.length;
        System.arraycopy(datos, 0, t, 3, datos.length);
        t[t.length - 1] = xor(t, 1, t.length - 1);
        return t;
    }

    /** The data of a well-formed frame with the given command, else null. */
    public byte[] datos(byte[] t, byte cmd) {
        if (t == null || t.length < 4 || t[0] != cabecera || t[1] != cmd) {
            return null;
        }
        int len = t[2] & 0xFF;
        if (t.length != len + 4 || t[t.length - 1] != xor(t, 1, t.length - 1)) {
            return null;
        }
        byte[] d = new byte[len];
        System.arraycopy(t, 3, d, 0, len);
        return d;
    }

    private static byte xor(byte[] t, int desde, int hasta) {
        byte x = 0;
        for (int i = desde; i < hasta; i++) {
            x ^= t[i];
        }
        return x;
    }

    @Override
    public byte[] getInventorySingleTagSendData() {
        return trama(CMD_INVENTARIO);
    }

    @Override
    public UHFTAGInfo parseInventorySingleTagData(byte[] data) {
        byte[] d = datos(data, RESP_INVENTARIO);
        if (d == null || d.length < 4) {
            return null;
        }
        StringBuilder epc = new StringBuilder();
        for (int i = 2; i < d.length - 2; i++) {
            epc.append(String.format("%02X", d[i] & 0xFF));
        }
        return new UHFTAGInfo(epc.toString());
    }
}
