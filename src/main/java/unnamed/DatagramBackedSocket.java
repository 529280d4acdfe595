/*
 * A java.net.Socket whose implementation is a DatagramSocketImplStub built from the given
 * DatagramSocket and native file descriptor. Datagram transport can therefore be handed to code
 * that expects a Socket.
 */
package unnamed;

import java.io.FileDescriptor;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;

public class DatagramBackedSocket extends Socket {
    public DatagramBackedSocket(DatagramSocket datagramSocket,
                          FileDescriptor nativeFd) throws SocketException {
        super(new DatagramSocketImplStub(datagramSocket, nativeFd));
    }
}
