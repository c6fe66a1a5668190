// Stand-in for the host's class: the bytes of a blob column.
package net.embr.util.db;

public class ByteArrayBlob {

    private final byte[] bytes;

    public ByteArrayBlob(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
