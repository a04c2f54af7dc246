/*
 * Carries an intent description and a result callback across a Parcel. The description is either
 * separate package, class, action, data, type, category and extra strings, or a ready Intent. The
 * two convenience constructors wrap the callback in a BinderWrapper and delegate to the full
 * constructor, which turns the binder back into a ResultCallback. writeToParcel wraps it again,
 * and its field ids must match those read by IntentParcelCreator.
 */
package app.quran.parcel;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractSafeParcelable;
import binder.WrappedObject;
import binder.BinderWrapper;
import parcelwrite.ParcelWriter;

public final class IntentRequest extends AbstractSafeParcelable {

    public final String packageName;
    public final String className;
    public final String actionName;
    public final String dataUri;
    public final String mimeType;
    public final String category;
    public final String extraKey;
    public final Intent intent;
    public final boolean notifyOnComplete;
    public final ResultCallback callback;

    public static final Parcelable.Creator<IntentRequest> CREATOR =
            new IntentParcelCreator();

    public IntentRequest(final String packageName, final String className, final String actionName,
                         final String dataUri, final String mimeType, final String category,
                         final String extraKey, final ResultCallback callback) {
        // The string form leaves intent null and notifyOnComplete false.
        this(packageName, className, actionName, dataUri, mimeType, category, extraKey, null,
                new BinderWrapper<>(callback), false);
    }

    public IntentRequest(final Intent intent, final ResultCallback callback) {
        // The intent form leaves all seven strings null.
        this(null, null, null, null, null, null, null, intent, new BinderWrapper<>(callback), false);
    }

    public IntentRequest(final String packageName, final String className, final String actionName,
                         final String dataUri, final String mimeType, final String category,
                         final String extraKey, final Intent intent, final IBinder callback, final boolean notifyOnComplete) {
        this.packageName = packageName;
        this.className = className;
        this.actionName = actionName;
        this.dataUri = dataUri;
        this.mimeType = mimeType;
        this.category = category;
        this.extraKey = extraKey;
        this.intent = intent;
        // asInterface and unwrap recover the callback object from the binder, so requests built
        // directly and requests read from a parcel both hold a ResultCallback. A wrapped object of
        // another type makes the cast throw.
        this.callback = (ResultCallback) BinderWrapper.unwrap(WrappedObject.BinderStub.asInterface(callback));
        this.notifyOnComplete = notifyOnComplete;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned for the object header is handed back to finishHeader after the last
        // field.
        int attrId = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, packageName, false);
        ParcelWriter.writeString(parcel, 3, className, false);
        ParcelWriter.writeString(parcel, 4, actionName, false);
        ParcelWriter.writeString(parcel, 5, dataUri, false);
        ParcelWriter.writeString(parcel, 6, mimeType, false);
        ParcelWriter.writeString(parcel, 7, category, false);
        ParcelWriter.writeString(parcel, 8, extraKey, false);
        ParcelWriter.writeParcelable(parcel, 9, intent, flags, false);
        ParcelWriter.writeBinder(parcel, 10, new BinderWrapper<>(callback), false);
        int notifyFlag = notifyOnComplete ? 1 : 0;
        // field 11 header: id 11 with a 4-byte size
        parcel.writeInt(262155);
        // The flag is written as a whole int, 1 or 0, right after its hand-built header, which is
        // what readBoolean for id 11 consumes.
        parcel.writeInt(notifyFlag);
        ParcelWriter.finishHeader(parcel, attrId);
    }
}
