package device;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * Stand-in for the field device, which these machines don't have. It is not the device: it speaks
 * the device side of the library's framed protocol over TCP on 127.0.0.1, or over one given
 * stream pair (Bluetooth), and answers every request from its own small state: identity, version,
 * a field table with stored values, security level, status words, commands and printed bytes.
 */
public class DeviceStandIn implements Closeable {

    public static final int DEFAULT_PORT = 10001;
    /** Field type codes as the device sends them in its field table. */
    public static final int TEXT = 0, INTEGER = 1, DATE = 2, TIME = 3, VOLUME = 5, UNSUPPORTED = 9,
            LIST_DATE_FORMAT = 53, LIST_QUANTITY_UNITS = 54, LIST_DECIMALS = 64, SFLOAT_1 = 91;
    /** Return codes. */
    private static final int OK = 0x00, BAD_FIELD = 0x21, BAD_VALUE = 0x22, BAD_COMMAND = 0x24,
            END_OF_TABLE = 0x2B, BAD_STATE = 0x78, UNSUPPORTED_REQUEST = 0xD4;
    private static final int HEADER = 0x7E, ESC = 0x1B, REPLY = 0x80, UNSUPPORTED_STATUS = 0x40;
    private static final int ENTRIES_PER_BLOCK = 253;

    private final int address;
    private final String name;
    private final TreeMap<Integer, Field> fields = new TreeMap<>();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private volatile int deviceState = 0x10;    // STOP
    private volatile int switchState = 0x02;    // switch at STOP
    private volatile int printerStatus, deliveryStatus, deliveryCode;
    private volatile int securityLevel = 0x02;
    private volatile int fieldTableRefusal = OK;
    private ServerSocket server;
    private volatile Socket client;
    private boolean held;
    private volatile boolean holding;

    private static final class Field {
        final int type;
        byte[] value;

        Field(int type, byte[] value) {
            this.type = type;
            this.value = value;
        }
    }

    /** A device at the default address 250 with a volume, a text, an integer, a list, a date and a time field. */
    public DeviceStandIn(String name) {
        this(name, 0xFA);
    }

    public DeviceStandIn(String name, int address) {
        this.name = name;
        this.address = address;
        setField(2, VOLUME, 0x00, 0x01, 0xE2, 0x40);      // GROSSQTY 123456
        setField(5, VOLUME, 0, 0, 0, 0);                  // GROSSPRESET
        setField(11, TEXT, text("DIESEL"));               // PRODUCTDESCRIPTOR
        setField(19, LIST_DATE_FORMAT, 0);                // DATEFORMAT
        setField(20, DATE, text("01/02/24"));             // DATE
        setField(21, TIME, text("12:00:00"));             // TIME
        setField(25, INTEGER, 0x00, 0x1E);                // NOFLOWTIMER 30
        setField(34, SFLOAT_1, 0x3D, 0xCC, 0xCC, 0xCD);   // TEMPOFFSET 0.1
        setField(38, LIST_QUANTITY_UNITS, 1);             // QUANTITYUNITS
        setField(39, LIST_DECIMALS, 0);                   // DECIMALS "#0.00"
    }

    // ---------------------------------------------------------------- state its caller sets

    public synchronized void setField(int number, int type, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) bytes[i] = (byte) value[i];
        setField(number, type, bytes);
    }

    public synchronized void setField(int number, int type, byte[] value) {
        fields.put(number, new Field(type, value));
    }

    public synchronized void removeField(int number) {
        fields.remove(number);
    }

    public synchronized byte[] getField(int number) {
        Field field = fields.get(number);
        return field == null ? null : field.value.clone();
    }

    /** Device state bits 4-6 (e.g. 0x00 RUN, 0x10 STOP) and switch bits 0-2. */
    public void setDeviceState(int state, int switchBits) {
        deviceState = state & 0x70;
        switchState = switchBits & 0x07;
    }

    public void setPrinterStatus(int status) { printerStatus = status & 0xFF; }

    public void setDeliveryStatus(int status) { deliveryStatus = status & 0xFFFF; }

    public void setDeliveryCode(int code) { deliveryCode = code & 0xFFFF; }

    public void setSecurityLevel(int level) { securityLevel = level & 0xFF; }

    /** Field table requests are answered with this return code instead of the table. */
    public void refuseFieldTable(int returnCode) { fieldTableRefusal = returnCode & 0xFF; }

    /** Device status byte as sent in byte 1 of most replies. */
    public int getDeviceStatus() { return deviceState | switchState; }

    /** Holds back the next replies, as a busy device, until release(). */
    public synchronized void hold() { held = true; }

    public synchronized void release() {
        held = false;
        notifyAll();
    }

    /** Whether a request has arrived and waits for release(). */
    public boolean isHolding() { return holding; }

    /** Every byte received in print requests so far. */
    public synchronized byte[] getPrinted() { return printed.toByteArray(); }

    public static byte[] text(String value) {
        return Arrays.copyOf(value.getBytes(StandardCharsets.ISO_8859_1), value.length() + 1);
    }

    // ---------------------------------------------------------------- transports

    /** Listens on 127.0.0.1 (port 0 takes a free one) and serves one connection after another; returns the port. */
    public int listen(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.setTcpNoDelay(true);
                    client = socket;
                    serve(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException ignored) {
                    // the connection ended: wait for the next one
                }
            }
        }, "DeviceStandIn:" + port);
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /** Closes the current TCP connection, as a device that drops its link; it keeps listening. */
    public void dropConnection() throws IOException {
        Socket socket = client;
        if (socket != null) socket.close();
    }

    @Override
    public void close() throws IOException {
        if (server != null) server.close();
        dropConnection();
    }

    /** Answers each request read from the stream pair until the input ends. */
    public void serve(InputStream in, OutputStream out) throws IOException {
        int[] frame;
        while ((frame = readFrame(in)) != null) {
            if (frame[0] != address) continue;
            waitWhileHeld();
            int[] request = Arrays.copyOfRange(frame, 4, frame.length);
            int[] reply = answer(request);
            int status = REPLY | (frame[2] & 0x01);
            if (reply == null) {
                status |= UNSUPPORTED_STATUS;
                reply = new int[]{UNSUPPORTED_REQUEST};
            }
            out.write(buildFrame(frame[1], address, status, reply));
            out.flush();
        }
    }

    private synchronized void waitWhileHeld() throws IOException {
        try {
            while (held) {
                holding = true;
                wait();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            holding = false;
        }
    }

    // ---------------------------------------------------------------- requests

    /** The reply's data for one request's data, or null when the request is not supported. */
    synchronized int[] answer(int[] request) {
        int dev = getDeviceStatus();
        switch (request.length == 0 ? -1 : request[0]) {
            case 0x00: {
                byte[] id = text(name);
                int[] reply = new int[2 + id.length];
                reply[1] = 2;
                for (int i = 0; i < id.length; i++) reply[2 + i] = id[i] & 0xFF;
                return reply;
            }
            case 0x26:
                return new int[]{OK, dev, 0x03, 0x01};
            case 0x7A:
            case 0x7B:
            case 0x7F:
                return request.length < 3 ? new int[]{BAD_VALUE, dev} : fieldTable(request[1], request[2], dev);
            case 0x27:
                return new int[]{OK, dev, securityLevel};
            case 0x23:
                return new int[]{OK, dev, printerStatus, deliveryStatus >> 8, deliveryStatus & 0xFF,
                        deliveryCode >> 8, deliveryCode & 0xFF};
            case 0x28:
                return new int[]{OK, dev, deliveryStatus >> 8, deliveryStatus & 0xFF,
                        deliveryCode >> 8, deliveryCode & 0xFF};
            case 0x20:
            case 0x40: {
                Field field = fields.get(fieldNumber(request));
                if (field == null) return new int[]{BAD_FIELD, dev};
                int[] reply = new int[2 + field.value.length];
                reply[0] = OK;
                reply[1] = dev;
                for (int i = 0; i < field.value.length; i++) reply[2 + i] = field.value[i] & 0xFF;
                return reply;
            }
            case 0x21:
            case 0x41:
                return new int[]{write(request), dev};
            case 0x24:
                if (request.length < 2 || request[1] > 6) return new int[]{BAD_COMMAND, dev};
                // while running, only RUN, PAUSE and PRINT are taken
                if (deviceState == 0x00 && request[1] >= 2 && request[1] <= 5) return new int[]{BAD_STATE, dev};
                command(request[1]);
                return new int[]{OK, getDeviceStatus()};
            case 0x22:
                for (int i = 1; i < request.length; i++) printed.write(request[i]);
                return new int[]{OK, dev};
            case 0x29:
                return new int[]{OK};
            default:
                return null;
        }
    }

    /** One block of the field table: a byte per field position for the parameter asked for. */
    private int[] fieldTable(int parameter, int block, int dev) {
        if (fieldTableRefusal != OK) return new int[]{fieldTableRefusal, dev};
        int count = fields.isEmpty() ? 0 : fields.lastKey() + 1;
        int from = block * ENTRIES_PER_BLOCK;
        if (from >= count) return new int[]{END_OF_TABLE, dev};
        int to = Math.min(count, from + ENTRIES_PER_BLOCK);
        int[] reply = new int[2 + to - from];
        reply[1] = dev;
        for (int number = from; number < to; number++) {
            Field field = fields.get(number);
            int type = field == null ? UNSUPPORTED : field.type;
            int entry;
            if (parameter == 0) entry = type;
            else if (parameter == 1) entry = length(type) < 0 ? 18 : length(type);
            else entry = 1;
            reply[2 + number - from] = entry;
        }
        return reply;
    }

    private static int fieldNumber(int[] request) {
        if (request[0] == 0x20 || request[0] == 0x21) return request.length > 1 ? request[1] : -1;
        return request.length > 2 ? (request[1] << 8) | request[2] : -1;
    }

    private int write(int[] request) {
        int number = fieldNumber(request);
        Field field = fields.get(number);
        if (field == null || field.type == UNSUPPORTED) return BAD_FIELD;
        int start = request[0] == 0x21 ? 2 : 3;
        byte[] value = new byte[Math.max(request.length - start, 0)];
        for (int i = 0; i < value.length; i++) value[i] = (byte) request[start + i];
        int length = length(field.type);
        if (field.type == DATE || field.type == TIME) {
            if (value.length > length) return BAD_VALUE;
            value = Arrays.copyOf(value, length);
        } else if (length > 0 && value.length != length) {
            return BAD_VALUE;
        }
        field.value = value;
        return OK;
    }

    /** Value length of a type code, -1 for text. */
    private static int length(int type) {
        if (type == TEXT) return -1;
        if (type == INTEGER) return 2;
        if (type == DATE || type == TIME) return 9;
        if (type >= 4 && type <= 6) return 4;
        if (type >= 80 && type <= 99) return 4;
        return 1;
    }

    /** RUN, PAUSE, END_DELIVERY, AUX, SHIFT, CALIBRATE move the device state; PRINT moves the switch to PRINT. */
    private void command(int command) {
        final int[] switchFor = {0x01, 0x02, 0x02, 0x02, 0x04, 0x05, 0x03};
        if (command < 6) deviceState = command << 4;
        switchState = switchFor[command];
    }

    // ---------------------------------------------------------------- framing

    /** Reads one frame with a good CRC: TO, FROM, STATUS, LEN, DATA...; null at the end of input. */
    static int[] readFrame(InputStream in) throws IOException {
        while (true) {
            int b, previous = -1;
            while (true) {                                  // sync on 7E 7E
                if ((b = in.read()) < 0) return null;
                if (b == HEADER && previous == HEADER) break;
                previous = b;
            }
            int crc = 0x7E7E;
            int[] head = new int[4];
            int[] data = null;
            int count = 0;
            boolean resync = false;
            while (data == null || count < 4 + data.length) {
                if ((b = in.read()) < 0) return null;
                if (b == HEADER && count == 0) continue;    // a third header byte
                if (b == HEADER) { resync = true; break; }
                crc = crc(crc, b);
                if (b == ESC) {
                    if ((b = in.read()) < 0) return null;
                    crc = crc(crc, b);
                }
                if (count < 4) head[count] = b;
                else data[count - 4] = b;
                count++;
                if (count == 4) data = new int[head[3]];
            }
            if (resync) continue;
            int low = readEscaped(in), high = readEscaped(in);
            if (low < 0 || high < 0) return null;
            if ((low | high << 8) != crc) continue;
            int[] frame = Arrays.copyOf(head, 4 + data.length);
            System.arraycopy(data, 0, frame, 4, data.length);
            return frame;
        }
    }

    private static int readEscaped(InputStream in) throws IOException {
        int b = in.read();
        return b == ESC ? in.read() : b;
    }

    /** A whole frame: header, escaped TO, FROM, STATUS, LEN and DATA, then the CRC low byte first. */
    static byte[] buildFrame(int to, int from, int status, int[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(HEADER);
        out.write(HEADER);
        int crc = 0x7E7E;
        int[] body = new int[4 + data.length];
        body[0] = to;
        body[1] = from;
        body[2] = status;
        body[3] = data.length;
        System.arraycopy(data, 0, body, 4, data.length);
        for (int b : body) {
            if (b == ESC || b == HEADER) {
                out.write(ESC);
                crc = crc(crc, ESC);
            }
            out.write(b);
            crc = crc(crc, b);
        }
        for (int b : new int[]{crc & 0xFF, crc >> 8}) {
            if (b == ESC || b == HEADER) out.write(ESC);
            out.write(b);
        }
        return out.toByteArray();
    }

    /** CRC-16, polynomial 0x1021, data bits shifted in at the low end, most significant first. */
    static int crc(int crc, int b) {
        for (int i = 7; i >= 0; i--) {
            boolean xor = (crc & 0x8000) != 0;
            crc = ((crc << 1) & 0xFFFF) | ((b >> i) & 1);
            if (xor) crc ^= 0x1021;
        }
        return crc;
    }
}
