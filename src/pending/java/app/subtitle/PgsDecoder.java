package app.subtitle;

import X9.b_2;
import X9.g_2;
import X9.h;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import ka.G_2;
import ka.x_2;

public final class PgsDecoder extends g_2 {
   public Inflater inflater;
   public final x_2 buffer = new x_2();
   public final x_2 inflatedBuffer = new x_2();
   public final DecoderState state = new DecoderState();

   @Override
   public final h g(byte[] data, int size, boolean reset) {
      x_2 buffer = this.buffer;
      buffer.y(size, data);
      // a leading 0x78 marks zlib-compressed data
      if (buffer.a() > 0 && (buffer.a[buffer.b] & 0xff) == 120) {
         if (this.inflater == null) {
            this.inflater = new Inflater();
         }

         Inflater inflater = this.inflater;
         x_2 inflatedBuffer = this.inflatedBuffer;
         if (G_2.x(buffer, inflatedBuffer, inflater)) {
            byte[] inflatedData = inflatedBuffer.a;
            buffer.y(inflatedBuffer.c, inflatedData);
         }
      }

      DecoderState state = this.state;
      state.displayWidth = 0;
      state.displayHeight = 0;
      state.objectX = 0;
      state.objectY = 0;
      state.objectWidth = 0;
      state.objectHeight = 0;
      x_2 bitmapData = state.data;
      bitmapData.x(0);
      state.hasPalette = false;
      ArrayList list = new ArrayList<>();

      while (buffer.a() >= 3) {
         int limit = buffer.c;
         int pOfData = buffer.q();
         int segmentLength = buffer.v();
         int nextSegmentPosition = buffer.b + segmentLength;
         b_2 cue;
         if (nextSegmentPosition > limit) {
            buffer.A(limit);
            cue = null;
         } else {
            int[] colors = state.palette;
            if (pOfData != 128) {
               switch (pOfData) {
                  case 20:
                     {
                        if (segmentLength % 5 != 2) {
                           break;
                        }
                        buffer.B(2);
                        Arrays.fill(colors, 0);
                        // palette entries of 5 bytes: index, Y, Cr, Cb, alpha
                        int entryCount = segmentLength / 5;
                        for (int entry = 0; entry < entryCount; entry++) {
                           int paletteIndex = buffer.q();
                           int luma = buffer.q();
                           int crValue = buffer.q();
                           int cbValue = buffer.q();
                           int alpha = buffer.q();
                           double y = luma;
                           double cr = crValue - 128;
                           double cb = cbValue - 128;
                           colors[paletteIndex] = G_2.i((int) (1.402 * cr + y), 0, 255) << 16 | alpha << 24
                                 | G_2.i((int) (y - 0.34414 * cb - cr * 0.71414), 0, 255) << 8
                                 | G_2.i((int) (cb * 1.772 + y), 0, 255);
                        }
                        state.hasPalette = true;
                        break;
                     }
                  case 21:
                     {
                        if (segmentLength < 4) {
                           break;
                        }
                        buffer.B(3);
                        boolean isFirstSection = (0x80 & buffer.q()) != 0;
                        int remaining = segmentLength - 4;
                        if (isFirstSection) {
                           if (remaining < 7) {
                              break;
                           }
                           int totalLength = buffer.s();
                           if (totalLength < 4) {
                              break;
                           }
                           state.objectWidth = buffer.v();
                           state.objectHeight = buffer.v();
                           totalLength -= 4;
                           bitmapData.x(totalLength);
                           remaining = segmentLength - 11;
                        }
                        int position = bitmapData.b;
                        int dataLimit = bitmapData.c;
                        if (position < dataLimit && remaining > 0) {
                           int count = Math.min(remaining, dataLimit - position);
                           buffer.c(position, count, bitmapData.a);
                           bitmapData.A(position + count);
                        }
                        break;
                     }
                  case 22:
                     if (segmentLength < 19) {
                        break;
                     }
                     state.displayWidth = buffer.v();
                     state.displayHeight = buffer.v();
                     buffer.B(11);
                     state.objectX = buffer.v();
                     state.objectY = buffer.v();
                     break;
                  default:
                     break;
               }
               cue = null;
            } else {
               int dataLimit;
               if (state.displayWidth != 0 && state.displayHeight != 0 && state.objectWidth != 0 && state.objectHeight != 0
                     && (dataLimit = bitmapData.c) != 0 && bitmapData.b == dataLimit && state.hasPalette) {
                  bitmapData.A(0);
                  int pixelCount = state.objectWidth * state.objectHeight;
                  int[] bitmapPixels = new int[pixelCount];
                  int pixelIndex = 0;
                  // run-length encoded pixels
                  while (pixelIndex < pixelCount) {
                     int colorIndex = bitmapData.q();
                     int nextPixelIndex;
                     if (colorIndex != 0) {
                        nextPixelIndex = pixelIndex + 1;
                        bitmapPixels[pixelIndex] = colors[colorIndex];
                     } else {
                        int switchBits = bitmapData.q();
                        if (switchBits == 0) {
                           continue;
                        }
                        int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | bitmapData.q();
                        int color = (switchBits & 0x80) == 0 ? 0 : colors[bitmapData.q()];
                        nextPixelIndex = runLength + pixelIndex;
                        Arrays.fill(bitmapPixels, pixelIndex, nextPixelIndex, color);
                     }
                     pixelIndex = nextPixelIndex;
                  }

                  Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, state.objectWidth, state.objectHeight, Bitmap.Config.ARGB_8888);
                  b_2.a_2 builder = new b_2.a_2();
                  builder.b = bitmap;
                  float objectX = state.objectX;
                  float displayWidth = state.displayWidth;
                  builder.h = objectX / displayWidth;
                  builder.i = 0;
                  float objectY = state.objectY;
                  float displayHeight = state.displayHeight;
                  builder.e = objectY / displayHeight;
                  builder.f = 0;
                  builder.g = 0;
                  builder.l = state.objectWidth / displayWidth;
                  builder.m = state.objectHeight / displayHeight;
                  cue = builder.a();
               } else {
                  cue = null;
               }

               state.displayWidth = 0;
               state.displayHeight = 0;
               state.objectX = 0;
               state.objectY = 0;
               state.objectWidth = 0;
               state.objectHeight = 0;
               bitmapData.x(0);
               state.hasPalette = false;
            }

            buffer.A(nextSegmentPosition);
         }

         if (cue != null) {
            list.add(cue);
         }
      }

      return new dg.b_2(Collections.unmodifiableList(list), 2);
   }

   public static final class DecoderState {
      public boolean hasPalette;
      public int displayWidth;
      public int displayHeight;
      public int objectX;
      public int objectY;
      public int objectWidth;
      public int objectHeight;
      public final x_2 data = new x_2();
      public final int[] palette = new int[256];
   }
}
