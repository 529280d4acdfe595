/*
 * Pairs a DataOutputStream that writes into an in-memory byte buffer with a version number and a
 * separate output stream; the constructor only wires these together.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class ByteWriter {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final DataOutputStream data;
    public final int version;
    public final DataOutputStream out;

    public ByteWriter(int i, DataOutputStream dataOutputStream) {
        this.data = new DataOutputStream(this.bytes);
        this.version = i;
        this.out = dataOutputStream;
    }

}
