/*
 * Presents a DatagramSocket as a java.net.SocketImpl that carries only the socket's local port and
 * a file descriptor. Every overridden operation (accept, available, bind, the three connect forms,
 * close, create, streams, options, listen, urgent data) throws UnsupportedOperationException. Only
 * the inherited localport and fd fields hold information.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketImpl;

public class DatagramSocketImplStub extends java.net.SocketImpl {
    public DatagramSocketImplStub(DatagramSocket socket, FileDescriptor fd) {
        // The port is read once here, so later binding of the socket is not reflected. A closed
        // socket gives -1 and an unbound one 0.
        localport = socket.getLocalPort();
        this.fd = fd;
    }

    @Override
    public void accept(SocketImpl newSocket) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int available() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void bind(InetAddress host, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(SocketAddress address, int timeout) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(String host, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(InetAddress address, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        // Because close throws too, the stored descriptor is never released through this object.
        throw new UnsupportedOperationException();
    }

    @Override
    public void create(boolean streaming) {
        throw new UnsupportedOperationException();
    }

    @Override
    public InputStream getInputStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getOption(int optID) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void listen(int backlog) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendUrgentData(int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOption(int optID, Object value) {
        throw new UnsupportedOperationException();
    }
}
