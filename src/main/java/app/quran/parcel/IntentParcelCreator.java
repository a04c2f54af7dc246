/*
 * Rebuilds an IntentRequest from a parcel written by IntentRequest.writeToParcel. It reads the
 * object's end position, then loops over tagged fields until it reaches that position. Each field
 * id from 2 to 11 is matched to the value written under the same id, and unknown ids are stepped
 * over. Fields absent from the parcel stay null or false.
 */
package app.quran.parcel;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.ParcelReader;

public final class IntentParcelCreator implements Parcelable.Creator<IntentRequest> {

    @Override
    public final IntentRequest createFromParcel(Parcel parcel) {
        int skip = ParcelReader.readObjectStart(parcel);
        String packageName = null;
        String className = null;
        String actionName = null;
        String dataUri = null;
        String mimeType = null;
        String category = null;
        String extraKey = null;
        Intent intent = null;
        IBinder callback = null;
        boolean notifyOnComplete = false;
        // skip holds the end position of this object, not a count. Reading stops once the data
        // position reaches it.
        while (parcel.dataPosition() < skip) {
            int attrId = parcel.readInt();
            // The header int packs the field id in its low 16 bits, which the char cast keeps. For
            // example, 262155 yields id 11.
            switch ((char) attrId) {
                case 2:
                    packageName = ParcelReader.readString(parcel, attrId);
                    break;
                case 3:
                    className = ParcelReader.readString(parcel, attrId);
                    break;
                case 4:
                    actionName = ParcelReader.readString(parcel, attrId);
                    break;
                case 5:
                    dataUri = ParcelReader.readString(parcel, attrId);
                    break;
                case 6:
                    mimeType = ParcelReader.readString(parcel, attrId);
                    break;
                case 7:
                    category = ParcelReader.readString(parcel, attrId);
                    break;
                case 8:
                    extraKey = ParcelReader.readString(parcel, attrId);
                    break;
                case 9:
                    // The nested Intent is read through the platform Intent.CREATOR.
                    intent = ParcelReader.readParcelable(parcel, attrId, Intent.CREATOR);
                    break;
                case 10:
                    callback = ParcelReader.readIBinder(parcel, attrId);
                    break;
                case 11:
                    notifyOnComplete = ParcelReader.readBoolean(parcel, attrId);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, attrId);
            }
        }
        ParcelReader.finishObject(parcel, skip);
        // The raw IBinder goes to the full constructor, which turns it back into a ResultCallback.
        return new IntentRequest(packageName, className, actionName, dataUri, mimeType, category, extraKey, intent, callback, notifyOnComplete);
    }

    @Override
    public final IntentRequest[] newArray(int size) {
        return new IntentRequest[size];
    }
}
