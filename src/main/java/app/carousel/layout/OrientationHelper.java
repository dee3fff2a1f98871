package app.carousel.layout;

import java.io.IOException;

import model.ParsedValue;
import stream.DataStream;

/**
 * Axis helper whose orientation is fixed at construction. read and write may throw IOException
 * from the DataStream, which callers must handle.
 */
public abstract class OrientationHelper {
   public final int orientation;

   public OrientationHelper(int orientation) {
      this.orientation = orientation;
   }

   public abstract void readEnd(DataStream stream);

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract ParsedValue read(DataStream stream) throws IOException;

   public abstract void readStart(DataStream stream);

   public abstract int getStartAfterPadding();

   public abstract int getTotalSpace();

   public abstract void write(DataStream stream) throws IOException;

   public abstract void writeEnd(DataStream stream);

   public abstract void writeStart(DataStream stream);
}
