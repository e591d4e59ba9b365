/*
 * Decodes bitmap subtitle packets into ExoPlayer cues. decode may first inflate zlib data, then
 * walks the packet as a series of segments, each a type byte followed by a 16-bit length. Type 20
 * fills the palette, type 21 collects run-length pixel data, type 22 gives the display size and
 * object position, and type 128 turns what has been gathered into one cue. DecoderState carries
 * these pieces between segments; it is cleared at the start of each call and after every type 128
 * segment.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class PgsDecoder extends SimpleSubtitleDecoder {
   public Inflater inflater;
   public final ParsableByteArray buffer = new ParsableByteArray();
   public final ParsableByteArray inflatedBuffer = new ParsableByteArray();
   public final DecoderState state = new DecoderState();

   public PgsDecoder() {
      super("PgsDecoder");
   }

   @Override
   public final Subtitle decode(byte[] data, int size, boolean reset) {
      ParsableByteArray buffer = this.buffer;
      buffer.reset(data, size);
      // a leading 0x78 marks zlib-compressed data
      if (buffer.bytesLeft() > 0 && (buffer.getData()[buffer.getPosition()] & 0xff) == 120) {
         if (this.inflater == null) {
            this.inflater = new Inflater();
         }

         Inflater inflater = this.inflater;
         ParsableByteArray inflatedBuffer = this.inflatedBuffer;
         // If inflating fails, the original bytes are parsed as they are; on success the buffer is
         // re-pointed at the inflated data.
         if (Util.inflate(buffer, inflatedBuffer, inflater)) {
            byte[] inflatedData = inflatedBuffer.getData();
            buffer.reset(inflatedData, inflatedBuffer.limit());
         }
      }

      DecoderState state = this.state;
      state.displayWidth = 0;
      state.displayHeight = 0;
      state.objectX = 0;
      state.objectY = 0;
      state.objectWidth = 0;
      state.objectHeight = 0;
      ParsableByteArray bitmapData = state.data;
      bitmapData.reset(0);
      state.hasPalette = false;
      ArrayList list = new ArrayList<>();

      // Three bytes is the minimum for a segment header, so a shorter tail ends the loop.
      while (buffer.bytesLeft() >= 3) {
         int limit = buffer.limit();
         int pOfData = buffer.readUnsignedByte();
         int segmentLength = buffer.readUnsignedShort();
         int nextSegmentPosition = buffer.getPosition() + segmentLength;
         Cue cue;
         // A segment claiming more bytes than remain jumps to the end, which ends the loop and
         // drops the partial segment.
         if (nextSegmentPosition > limit) {
            buffer.setPosition(limit);
            cue = null;
         } else {
            int[] colors = state.palette;
            if (pOfData != 128) {
               switch (pOfData) {
                  case 20:
                     {
                        // After a 2-byte header each entry takes 5 bytes, so a length of 12 gives
                        // 2 entries, and any other remainder skips the segment. The palette is
                        // cleared first, so indexes not named here become 0, which is transparent
                        // black.
                        if (segmentLength % 5 != 2) {
                           break;
                        }
                        buffer.skipBytes(2);
                        Arrays.fill(colors, 0);
                        // palette entries of 5 bytes: index, Y, Cr, Cb, alpha
                        int entryCount = segmentLength / 5;
                        for (int entry = 0; entry < entryCount; entry++) {
                           int paletteIndex = buffer.readUnsignedByte();
                           int luma = buffer.readUnsignedByte();
                           int crValue = buffer.readUnsignedByte();
                           int cbValue = buffer.readUnsignedByte();
                           int alpha = buffer.readUnsignedByte();
                           double y = luma;
                           double cr = crValue - 128;
                           double cb = cbValue - 128;
                           // Converts YCrCb to ARGB, clamping each channel to 0..255 and putting
                           // alpha in the top byte; Y 128, Cr 128, Cb 128 with alpha 255 gives
                           // 0xFF808080.
                           colors[paletteIndex] = Util.constrainValue((int) (1.402 * cr + y), 0, 255) << 16 | alpha << 24
                                 | Util.constrainValue((int) (y - 0.34414 * cb - cr * 0.71414), 0, 255) << 8
                                 | Util.constrainValue((int) (cb * 1.772 + y), 0, 255);
                        }
                        state.hasPalette = true;
                        break;
                     }
                  case 21:
                     {
                        if (segmentLength < 4) {
                           break;
                        }
                        buffer.skipBytes(3);
                        // The top bit of this flag byte marks the first section of an object;
                        // later sections only append pixel data.
                        boolean isFirstSection = (0x80 & buffer.readUnsignedByte()) != 0;
                        int remaining = segmentLength - 4;
                        if (isFirstSection) {
                           if (remaining < 7) {
                              break;
                           }
                           // The 24-bit length includes the 4 bytes of width and height, so the
                           // buffer is sized to the pixel data alone. Pixel bytes start 11 bytes
                           // into the segment: 3 skipped, the flag, the 3-byte length, width and
                           // height.
                           int totalLength = buffer.readUnsignedInt24();
                           if (totalLength < 4) {
                              break;
                           }
                           state.objectWidth = buffer.readUnsignedShort();
                           state.objectHeight = buffer.readUnsignedShort();
                           totalLength -= 4;
                           bitmapData.reset(totalLength);
                           remaining = segmentLength - 11;
                        }
                        int position = bitmapData.getPosition();
                        int dataLimit = bitmapData.limit();
                        // Copies at most the space left, so bytes beyond the declared length are
                        // ignored and a later section continues at the saved position.
                        if (position < dataLimit && remaining > 0) {
                           int count = Math.min(remaining, dataLimit - position);
                           buffer.readBytes(bitmapData.getData(), position, count);
                           bitmapData.setPosition(position + count);
                        }
                        break;
                     }
                  case 22:
                     if (segmentLength < 19) {
                        break;
                     }
                     state.displayWidth = buffer.readUnsignedShort();
                     state.displayHeight = buffer.readUnsignedShort();
                     // Skips the bytes between the display size and the object position, which
                     // this decoder does not use.
                     buffer.skipBytes(11);
                     state.objectX = buffer.readUnsignedShort();
                     state.objectY = buffer.readUnsignedShort();
                     break;
                  default:
                     break;
               }
               cue = null;
            } else {
               int dataLimit;
               // A cue is built only when sizes, a palette and a completely filled pixel buffer
               // are all present; otherwise the end segment yields nothing but still clears the
               // state.
               if (state.displayWidth != 0 && state.displayHeight != 0 && state.objectWidth != 0 && state.objectHeight != 0
                     && (dataLimit = bitmapData.limit()) != 0 && bitmapData.getPosition() == dataLimit && state.hasPalette) {
                  bitmapData.setPosition(0);
                  int pixelCount = state.objectWidth * state.objectHeight;
                  int[] bitmapPixels = new int[pixelCount];
                  int pixelIndex = 0;
                  // run-length encoded pixels
                  while (pixelIndex < pixelCount) {
                     int colorIndex = bitmapData.readUnsignedByte();
                     int nextPixelIndex;
                     if (colorIndex != 0) {
                        nextPixelIndex = pixelIndex + 1;
                        bitmapPixels[pixelIndex] = colors[colorIndex];
                     } else {
                        int switchBits = bitmapData.readUnsignedByte();
                        // A zero pair marks the end of a line and advances no pixels.
                        if (switchBits == 0) {
                           continue;
                        }
                        // Bit 0x40 selects a 14-bit run (the low 6 bits plus the next byte),
                        // otherwise a 6-bit run. Bit 0x80 reads a palette index, otherwise the run
                        // is 0, fully transparent. The bytes 00 85 07 fill 5 pixels with palette
                        // entry 7.
                        int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | bitmapData.readUnsignedByte();
                        int color = (switchBits & 0x80) == 0 ? 0 : colors[bitmapData.readUnsignedByte()];
                        nextPixelIndex = runLength + pixelIndex;
                        Arrays.fill(bitmapPixels, pixelIndex, nextPixelIndex, color);
                     }
                     pixelIndex = nextPixelIndex;
                  }

                  Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, state.objectWidth, state.objectHeight, Bitmap.Config.ARGB_8888);
                  Cue.Builder builder = new Cue.Builder();
                  builder.setBitmap(bitmap);
                  float objectX = state.objectX;
                  float displayWidth = state.displayWidth;
                  // Position, line, width and height are fractions of the display size; an object
                  // at x 480 on a 1920-wide display gets position 0.25.
                  builder.setPosition(objectX / displayWidth);
                  builder.setPositionAnchor(Cue.ANCHOR_TYPE_START);
                  float objectY = state.objectY;
                  float displayHeight = state.displayHeight;
                  builder.setLine(objectY / displayHeight, Cue.LINE_TYPE_FRACTION);
                  builder.setLineAnchor(Cue.ANCHOR_TYPE_START);
                  builder.setSize(state.objectWidth / displayWidth);
                  builder.setBitmapHeight(state.objectHeight / displayHeight);
                  cue = builder.build();
               } else {
                  cue = null;
               }

               state.displayWidth = 0;
               state.displayHeight = 0;
               state.objectX = 0;
               state.objectY = 0;
               state.objectWidth = 0;
               state.objectHeight = 0;
               bitmapData.reset(0);
               state.hasPalette = false;
            }

            // Jumping to the declared end keeps the parser aligned even when a handler read fewer
            // bytes or skipped the segment.
            buffer.setPosition(nextSegmentPosition);
         }

         if (cue != null) {
            list.add(cue);
         }
      }

      return new CueListSubtitle(Collections.unmodifiableList(list));
   }

   /**
    * Holds the pieces of one subtitle gathered across segments; data is sized by the first object
    * section and filled by later ones.
    */
   public static final class DecoderState {
      public boolean hasPalette;
      public int displayWidth;
      public int displayHeight;
      public int objectX;
      public int objectY;
      public int objectWidth;
      public int objectHeight;
      public final ParsableByteArray data = new ParsableByteArray();
      /**
       * 256 entries cover every byte-sized palette index.
       */
      public final int[] palette = new int[256];
   }
}
