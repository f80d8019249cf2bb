import MelveTec.Profiler.Protocol.Timestamp;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

// Writes a Timestamp (tv_sec, tv_nsec from the arguments) with TBinaryProtocol, prints the bytes
// in hex, then reads them back into a new Timestamp and prints it.
public class TimestampExample {
  public static void main(String[] args) throws Exception {
    Timestamp sent = new Timestamp(Long.parseLong(args[0]), Long.parseLong(args[1]));
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    sent.write(new TBinaryProtocol(buffer));

    StringBuilder hex = new StringBuilder();
    for (int i = 0; i < buffer.length(); i++) {
      hex.append(String.format("%02x", buffer.getArray()[i]));
    }
    System.out.println("bytes: " + hex);

    Timestamp received = new Timestamp();
    received.read(new TBinaryProtocol(buffer));
    System.out.println("read:  " + received);
  }
}
