/*
 * Parcelable holder for three strings, a count and a list. writeToParcel writes source, author,
 * caption, count and tags in that order, and the creator reads them back in exactly that order, so
 * the two methods must change together or fields will be misread.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListPayload implements Parcelable {

    public String source;
    public String author;
    public String caption;

    public int count;
    public ArrayList tags;

    static final class PlaylistCreator implements Parcelable.Creator {
        PlaylistCreator() {
        }

        public Object createFromParcel(Parcel parcel) {
            ListPayload pl = new ListPayload();

            pl.source = "";
            pl.author = "";
            pl.caption = "";

            // Overwrites the empty defaults; a null that was written comes back as null.
            pl.source = parcel.readString();
            pl.author = parcel.readString();
            pl.caption = parcel.readString();

            pl.count = parcel.readInt();
            // Elements are resolved with this class's loader, so tags may only hold types Parcel
            // can write and this loader can find.
            pl.tags = parcel.readArrayList(ListPayload.class.getClassLoader());

            return pl;
        }

        public Object[] newArray(int i) {
            return new ListPayload[i];
        }
    }

    public static final Parcelable.Creator<ListPayload> CREATOR = new PlaylistCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(source);
        parcel.writeString(author);
        parcel.writeString(caption);

        parcel.writeInt(count);
        parcel.writeList(tags);
    }

    public ListPayload() {
    }

    /**
     * Argument order differs from field order: count comes first, and author precedes source.
     */
    public ListPayload(int count, String author, String source, String caption, ArrayList tags) {
        this.caption = caption;
        this.count = count;
        this.source = source;
        this.tags = tags;
        this.author = author;
    }
}
