/*
 * Parses a DVB application information table into AppInfoTable entries, one per application that
 * carries both a base URL and a name. decode checks the table id and reads the section length to
 * find where the application loop ends. It skips the common descriptors, then walks each
 * application's descriptor loop. A protocol-3 descriptor supplies the URL and a 0x15 descriptor
 * supplies the name. The result is null when the table id differs or no entry qualifies.
 */
package app.metadata;

import app.decoder.ByteBufferMetadataDecoder;

import app.buffer.MetadataContext;

import app.text.CharsetConstants;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import app.util.BitReader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Decodes DVB application information tables. */
public final class DvbInfoDecoder extends ByteBufferMetadataDecoder {

  @Override
  public Metadata decode(MetadataContext mdContext, ByteBuffer buffer) {
    // The first byte identifies the table.
    int descriptorType = buffer.get();
    if (descriptorType != 0x74) {
      // Different table, ignore.
      return null;
    }

    BitReader data = new BitReader(buffer.array(), buffer.limit());
    data.skipBits(12);
    // The 12-bit section length counts bytes after the length field; taking off 4 stops before the
    // trailing 4 bytes. A length of 40 read when the reader is at byte 3 gives an end of 39.
    int sectionEnd = data.readBits(12) + data.getBytePosition() - 4; 
    data.skipBits(44);
    // The 12-bit field read here is the byte count of the common descriptors, which are skipped
    // whole.
    data.skipBytes(data.readBits(12));
    data.skipBits(16);

    List<AppInfoTable> infos = new ArrayList<>();
    // Loop through the application entries.
    int processed = data.getBytePosition(); // Byte position.
    while (processed < sectionEnd) {
      // The 48 bits before the 8-bit control code are skipped; that code becomes the
      // AppInfoTable's control code.
      data.skipBits(48);
      int ctrlCode = data.readBits(8);
      data.skipBits(4);
      int appDescLength = data.readBits(12);
      int byteCount = data.getBytePosition() + appDescLength; // End of the entry's descriptors.

      String name = null;
      String baseURL = null;
      while (data.getBytePosition() < byteCount) { // Application descriptors loop.
        int descriptorTag = data.readBits(8);
        int descriptorLength = data.readBits(8);

        int descLen = data.getBytePosition() + descriptorLength; // End of the descriptor.
        if (descriptorTag == 0x02) {
          int protocolId = data.readBits(16);
          data.skipBits(8);
          // Each selector is a length-prefixed base URL followed by a count of length-prefixed
          // extensions that are skipped; if several appear, the last URL wins.
          if (protocolId == 3) {
            while (data.getBytePosition() < descLen) {
              int baseLength = data.readBits(8);
              Charset charset = CharsetConstants.TEXT_CHARSET;
              byte[] baseBytes = new byte[baseLength];
              data.readBytes(baseLength, baseBytes);
              baseURL = new String(baseBytes, charset);
              int extensionCount = data.readBits(8);
              for (int i = 0; i < extensionCount; i++) {
                data.skipBytes(data.readBits(8));
              }
            }
          }
        } else if (descriptorTag == 0x15) {
          Charset charset = CharsetConstants.TEXT_CHARSET;
          byte[] nameBytes = new byte[descriptorLength];
          data.readBytes(descriptorLength, nameBytes);
          name = new String(nameBytes, charset);
        }
        // Jumping to the descriptor's end keeps unknown tags and partly read descriptors aligned;
        // setPosition takes bits, hence the × 8.
        data.setPosition(descLen * 8); // Skip to the end of the descriptor.
      }
      data.setPosition(byteCount * 8); // Skip to the end of the entry.
      if (baseURL != null && name != null) {
        // URL and name are joined directly, so a base of "base/" and a name of "app" give
        // "base/app".
        infos.add(new AppInfoTable(ctrlCode, baseURL + name));
      }
      processed = data.getBytePosition();
    }

    return infos.isEmpty() ? null : new Metadata(infos);
  }

  public DvbInfoDecoder() {
    super(0);
  }
}
