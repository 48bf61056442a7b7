package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the BluetoothSPP fork's BluetoothService: connects an RFCOMM socket to the paired
 * device and reads it on its own thread, handing each reading to BluetoothSPP's handler. How the
 * bytes become a reading depends on the mode the reader class asks for:
 * <ul>
 * <li>1 (Discovery UHF): text lines ending in CR or LF; the line is the EPC.</li>
 * <li>2 (125 kHz Mini), 4 (134 kHz Chafon), 5 (125 kHz Chafon): binary frames, one per read; the
 * frame in upper-case hex is cut with {@link #getUid} (e.g. the Chafon frame starts with AA FF, so
 * its tag starts at position 4).</li>
 * <li>3 (DXN60 scale): text lines such as "ST,GS,+  12.50kg"; the reading is the weight number.</li>
 * <li>6 (ITOS): each read goes raw as a Message (obj = bytes, arg1 = count); text that starts
 * with '$' goes as a text reading.</li>
 * </ul>
 * Also the fork's static tag converters, used by the forms and the Moba BTR2 reader.
 */
public class BluetoothService {

    private static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final UUID UUID_ANDROID_DEVICE = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
    private static final Pattern NUMERO = Pattern.compile("[-+]?\\s*\\d+(?:[.,]\\d+)?");

    private final Handler handler;
    private final int modo;
    private final Integer longitudLeer;
    private final Integer posBegin;
    private final String cadenaIni;
    private final String cadenaFin;
    private final Boolean rotar;
    private volatile int state = BluetoothState.STATE_NONE;
    private volatile BluetoothSocket socket;
    private Thread lector;

    BluetoothService(Handler handler, int modo, Integer longitudLeer, Integer posBegin, String cadenaIni,
                     String cadenaFin, Boolean rotar) {
        this.handler = handler;
        this.modo = modo;
        this.longitudLeer = longitudLeer;
        this.posBegin = posBegin;
        this.cadenaIni = cadenaIni;
        this.cadenaFin = cadenaFin;
        this.rotar = rotar;
    }

    synchronized int getState() {
        return state;
    }

    private synchronized void setState(int nuevo, BluetoothDevice device) {
        int anterior = state;
        state = nuevo;
        Message msg = handler.obtainMessage(BluetoothState.MESSAGE_STATE_CHANGE, nuevo, anterior);
        if (device != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", device.getName());
            bundle.putString("address", device.getAddress());
            msg.setData(bundle);
        }
        msg.sendToTarget();
    }

    void start() {
        cerrar();
        setState(BluetoothState.STATE_LISTEN, null);
    }

    void stop() {
        cerrar();
        setState(BluetoothState.STATE_NONE, null);
    }

    void connect(final BluetoothDevice device, boolean android) {
        cerrar();
        setState(BluetoothState.STATE_CONNECTING, null);
        final UUID uuid = android ? UUID_ANDROID_DEVICE : UUID_OTHER_DEVICE;
        lector = new Thread(() -> {
            BluetoothSocket s;
            InputStream in;
            try {
                s = device.createRfcommSocketToServiceRecord(uuid);
                s.connect();
                in = s.getInputStream();
            } catch (IOException | SecurityException e) {
                setState(BluetoothState.STATE_LISTEN, null);
                return;
            }
            socket = s;
            setState(BluetoothState.STATE_CONNECTED, device);
            leer(in);
        }, "BluetoothSPP-" + device.getAddress());
        lector.start();
    }

    private void leer(InputStream in) {
        byte[] buffer = new byte[1024];
        StringBuilder linea = new StringBuilder();
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (modo == 1 || modo == 3) {
                    for (int i = 0; i < n; i++) {
                        char c = (char) (buffer[i] & 0xFF);
                        if (c == '\r' || c == '\n') {
                            if (linea.length() > 0) {
                                String texto = linea.toString().trim();
                                linea.setLength(0);
                                enviarTexto(texto.getBytes(StandardCharsets.ISO_8859_1), modo == 3 ? peso(texto) : texto);
                            }
                        } else {
                            linea.append(c);
                        }
                    }
                } else {
                    byte[] trama = new byte[n];
                    System.arraycopy(buffer, 0, trama, 0, n);
                    if (modo == 6) {
                        if (trama[0] == '$') {
                            enviarTexto(trama, new String(trama, StandardCharsets.ISO_8859_1).trim());
                        } else {
                            handler.obtainMessage(BluetoothState.MESSAGE_READ_RAW, n, -1, trama).sendToTarget();
                        }
                    } else {
                        enviarTexto(trama, etiqueta(hex(trama)));
                    }
                }
            }
        } catch (IOException e) {
            // the socket was closed or the device went away
        }
        if (socket != null) {
            socket = null;
            setState(BluetoothState.STATE_LISTEN, null);
        }
    }

    private void enviarTexto(byte[] datos, String texto) {
        if (texto == null || texto.isEmpty()) {
            return;
        }
        Message msg = handler.obtainMessage(BluetoothState.MESSAGE_READ, datos);
        Bundle bundle = new Bundle();
        bundle.putString("message", texto);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private String etiqueta(String hex) {
        if (longitudLeer == null && posBegin == null && cadenaIni == null && cadenaFin == null && rotar == null) {
            return hex;
        }
        return getUid(hex, longitudLeer != null ? longitudLeer : hex.length(), posBegin != null ? posBegin : 0,
                cadenaIni, cadenaFin, rotar != null && rotar);
    }

    /** The scale's weight: the last number of the line, without padding zeros ("+0012.50" gives "12.50"). */
    private static String peso(String linea) {
        Matcher m = NUMERO.matcher(linea);
        String numero = null;
        while (m.find()) {
            numero = m.group();
        }
        if (numero == null) {
            return null;
        }
        return new BigDecimal(numero.replaceAll("[\\s+]", "").replace(',', '.')).toPlainString();
    }

    private synchronized void cerrar() {
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The tag out of a reading: longitud characters from position pos (fewer when the reading is
     * shorter), byte order reversed when rotar, then ini before and fin after (null counts as "").
     * For example ("AAFF0102030455", 8, 4, "", "", false) gives "01020304".
     */
    public static String getUid(String leido, int longitud, int pos, String ini, String fin, boolean rotar) {
        int desde = Math.min(Math.max(pos, 0), leido.length());
        int hasta = Math.min(desde + Math.max(longitud, 0), leido.length());
        String uid = leido.substring(desde, hasta);
        if (rotar) {
            uid = rotateString(uid);
        }
        return (ini != null ? ini : "") + uid + (fin != null ? fin : "");
    }

    /**
     * Reverses the order of the bytes (pairs of hex digits) of a tag: "01020304" gives "04030201".
     * An odd leading digit stays a byte of its own.
     */
    public static String rotateString(String hex) {
        StringBuilder sb = new StringBuilder();
        int i = hex.length();
        while (i > 0) {
            int desde = Math.max(i - 2, 0);
            sb.append(hex, desde, i);
            i = desde;
        }
        return sb.toString();
    }

    /**
     * A Unique (EM4100, "011" reading order) tag in Moba order: the Moba readers send the code's
     * bits last first, so the whole bit string is reversed and written back as hex of the same
     * length. "01" gives "80"; "0000000F" gives "F0000000".
     */
    public static String unique011ToMoba(String hex) {
        return invertirBits(hex);
    }

    /** The reverse of unique011ToMoba: a Moba-order tag back in Unique order. */
    public static String mobaToUnique011(String hex) {
        return invertirBits(hex);
    }

    private static String invertirBits(String hex) {
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            int digito = Character.digit(hex.charAt(i), 16);
            if (digito < 0) {
                throw new NumberFormatException("no es hexadecimal: " + hex);
            }
            bits.append(Integer.toBinaryString(digito | 0x10).substring(1));
        }
        bits.reverse();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 4) {
            sb.append(Integer.toHexString(Integer.parseInt(bits.substring(i, i + 4), 2)).toUpperCase());
        }
        return sb.toString();
    }

    /** The tag's value in decimal: "0A" gives 10. */
    public static BigInteger convertHexToDec(String hex) {
        return new BigInteger(hex, 16);
    }
}
