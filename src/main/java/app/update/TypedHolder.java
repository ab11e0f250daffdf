/*
 * Tagged holder: kind records what value holds, and each method casts value to the type it
 * expects, so a call on the wrong kind throws ClassCastException. The constructors pair 2 with a
 * SparseArray, 3 with KeyframeHolder arrays, 4 with an ArrayList, 5 with a JSONObject, 8 with a
 * LoggerClient, 11 with a LinkedHashMap, 12 with a Payload and 13 with key bytes. Kind 10 holds
 * nothing, and the two-argument constructor accepts any pair. As a RemoteCallback it sends a
 * WalletRequest held in value.
 */
package app.update;

import android.database.Cursor;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import collection.ArrayMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.m4_2;

import completion.TaskCompleter;

import content.KeyframeEntry;

import crypto.ByteArrays;
import crypto.KeyParams;

import graphics.PathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import keyframes.KeyframeHolder;

import measurement.ClientContainer;
import measurement.EventLogger;
import measurement.LogContext;
import measurement.LoggerClient;

import org.json.JSONException;
import org.json.JSONObject;

import payload.Payload;

import payments.WalletRequest;

import app.api2.RemoteCallback;

import values.ValueObject;

import wallet.ParcelWriter;
import wallet.PaymentCallback;
import wallet.WalletClient;
import wallet.WalletServiceProxy;

public final class TypedHolder implements RemoteCallback {
    public int kind;
    public Object value;


    /**
     * Kind 3 holds one KeyframeHolder per keyframe, each created with the given dimension. A count
     * of 0 gives an empty array.
     */
    public TypedHolder(int count, int dimension) {
        kind = 3;
        KeyframeHolder[] holders = new KeyframeHolder[count];
        int index;
        for(index = 0; index < count; ++index) {
            holders[index] = new KeyframeHolder(dimension);
        }
        this.value = holders;
    }

    public TypedHolder(Object ignored) {
        super();
        kind = 10;
    }

    public TypedHolder(LoggerClient client) {
        super();
        kind = 8;
        this.value = client;
    }

    public TypedHolder(Payload payload) {
        super();
        kind = 12;
        this.value = payload;
    }

    /**
     * Kind 13 rejects a null params, a null or empty key, a part count other than params.keyCount,
     * or any part whose length is not params.keyLength. With keyCount 2 and keyLength 32, two
     * 32-byte parts pass, while a 31-byte part throws IllegalArgumentException.
     */
    public TypedHolder(KeyParams params, byte[][] publicKey) {
        super();
        kind = 13;
        if(params == null) {
            throw new NullPointerException("params == null");
        }
        else if(ByteArrays.isNullOrEmpty(publicKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        else if(publicKey.length != params.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        else {
            for(int index = 0; index < publicKey.length; ++index) {
                byte[] part = publicKey[index];
                if(part.length != params.keyLength) {
                    throw new IllegalArgumentException("wrong publicKey format");
                }
            }

            this.value = ByteArrays.copy(publicKey);
        }
    }




    public TypedHolder() {
        this(10, 2, 0);
    }


    /**
     * Kind 11 gets a LinkedHashMap sized so capacity entries fit under the default 0.75 load
     * factor. Below 3 the size is capacity + 1, otherwise capacity / 0.75 + 1, so 12 gives 17. Any
     * other kind becomes kind 2 with a SparseArray of that capacity.
     */
    public TypedHolder(int capacity, int kind, int marker) {
        this(kind != 11 ? 2 : 11,
                kind != 11 ? (Object)(new SparseArray(capacity))
                    : (Object)(new LinkedHashMap<>(capacity < 3 ? capacity + 1 : capacity < 1073741824 ? (int) (capacity / 0.75F + 1.0F) : Integer.MAX_VALUE)));
    }

    /**
     * Kind 5 starts a JSONObject with "platform" set to "android". Every other kind starts an
     * empty ArrayList.
     */
    public TypedHolder(int kind) throws JSONException {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 5) {
                this.value = new ArrayList<>();
            } else {
                JSONObject object = new JSONObject();
                this.value = object;

                try {
                    object.put("platform", "android");
                } catch (JSONException ignored) {
                }

            }
        } else {
            this.value = new ArrayList<>();
        }
    }

    public TypedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 1 clears an ArrayList. Every other kind, such as 2, must hold a SparseArray.
     */
    public final void clear2() {
        switch(this.kind) {
            case 1: {
                ((ArrayList)this.value).clear();
                return;
            }
            default: {
                ((SparseArray)this.value).clear();
                return;
            }
        }
    }

    /**
     * True only when the LoggerClient's tag is null or empty and Android reports its log tag
     * loggable at level 3 (Log.DEBUG). ensureInitialized runs before getLogTag is read.
     */
    public final boolean isLoggable() {
        if (TextUtils.isEmpty(((LoggerClient)this.value).tag)) {
            LogContext logContext = ((LoggerClient)this.value).logger;
            LoggerClient.ensureInitialized(logContext);
            if (Log.isLoggable(logContext.getLogTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    public final void put2(String key, ValueObject value) {
        ((Map)this.value).put(key, value);
    }

    /**
     * kf indexes the KeyframeHolder array and dimension indexes its Float values; an out-of-range
     * index throws ArrayIndexOutOfBoundsException.
     */
    public final float getValue(int kf, int dimension) {
        return ((Float[])((KeyframeHolder[])this.value)[kf].values)[dimension];
    }

    public final void setValue(int kf, int dimension, float value) {
        ((Float[])((KeyframeHolder[])this.value)[kf].values)[dimension] = value;
    }

    public final KeyframeHolder getElement(int index) {
        return ((KeyframeHolder[])this.value)[index];
    }

    /**
     * Queries through the m4_2 in value, taking column 0 as key and column 1 as value; a later
     * duplicate key overwrites the earlier one. A null cursor or zero rows returns an immutable
     * empty map, and the finally block closes the cursor.
     */
    public final Object queryMap() {
        m4_2 query = (m4_2)this.value;
        Cursor cursor = query.a.query(query.b, m4_2.i, null, null, null);
        if(cursor == null) {
            return Collections.emptyMap();
        }

        try {
            int count = cursor.getCount();
            if(count == 0) {
                return Collections.emptyMap();
            }

            // Small results go into an array-backed map, larger ones into a hash map.
            Map map;
            // 200 rows use an ArrayMap of capacity 200, while 300 rows use a HashMap of size 300
            // with load factor 1.0.
            if(count <= 256) {
                map = new ArrayMap<>(count);
            }
            else {
                map = new HashMap<>(count, 1.0F);
            }
            while(cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }

            return map;
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Adds the auto-resolvable-result extra, then writes the interface token, request, extras and
     * a PaymentCallback binder into a Parcel. It transacts one-way (flag 1), so no reply is read.
     */
    @Override
    public final void accept(Object client, Object taskCompleter) {
        final WalletRequest request = (WalletRequest)this.value;
        final WalletClient walletClient = (WalletClient)client;
        final TaskCompleter completer = (TaskCompleter)taskCompleter;
        Bundle extras = walletClient.getExtras();
        extras.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
        PaymentCallback callback = new PaymentCallback(0, completer);
        try {
            WalletServiceProxy serviceProxy = (WalletServiceProxy)walletClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(serviceProxy.descriptor);
            ParcelWriter.writeParcelable(parcel, request);
            ParcelWriter.writeParcelable(parcel, extras);
            parcel.writeStrongBinder(callback);
            try {
                serviceProxy.binder.transact(19, parcel, null, 1);
            }
            finally {
                parcel.recycle();
            }
        }
        catch (RemoteException e) {
            // On a binder failure, the callback's onResult is called directly with Status.i and
            // null data.
            Log.e("WalletClientImpl", "RemoteException getting payment data", e);
            Status status = Status.i;
            Bundle emptyBundle = Bundle.EMPTY;
            callback.onResult(status, null);
        }
    }

    /**
     * Walks the KeyframeEntry list backwards, skipping null or hidden entries. Start and end are
     * divided by 100 and offset by 360: 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    public final void applyKeyframes(Path path) {
        for(int x = ((List)this.value).size() - 1; x >= 0; x--) {
            KeyframeEntry keyframe = (KeyframeEntry)((List)this.value).get(x);
            ThreadLocal threadLocal = PathUtils.threadLocal;
            if (keyframe != null && !keyframe.hidden) {
                PathUtils.applyTransform2(path, keyframe.start.getFloatValue() / 100.0F, keyframe.end.getFloatValue() / 100.0F, keyframe.offset.getFloatValue() / 360.0F);
            }
        }
    }

    /**
     * Level picks the logger. Level 1 uses the default logger and 4 the tertiary one; other
     * levels, 3 included, use unknown. Levels 2 and 5 choose primary when forPulse2 is set,
     * otherwise fallback or, if forFdtPulse is set, secondary; level 5 uses the detail forms.
     */
    public final void logEvent(boolean forPulse2, boolean forFdtPulse, List list, String tag, int level) {
        EventLogger logger;
        switch(level - 1) {
            case 0: {
                LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                LoggerClient.ensureInitialized(logContext);
                logger = logContext.defaultLogger;
                break;
            }
            case 1: {
                if (forPulse2) {
                    LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                    LoggerClient.ensureInitialized(logContext);
                    logger = logContext.primaryLogger;
                    break;
                }
                if (!forFdtPulse) {
                    LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                    LoggerClient.ensureInitialized(logContext);
                    logger = logContext.fallbackLogger;
                    break;
                }
                LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                LoggerClient.ensureInitialized(logContext);
                logger = logContext.secondaryLogger;
                break;
            }
            case 3: {
                LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                LoggerClient.ensureInitialized(logContext);
                logger = logContext.tertiaryLogger;
                break;
            }
            case 4: {
                if (forPulse2) {
                    LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                    LoggerClient.ensureInitialized(logContext);
                    logger = logContext.primaryDetailLogger;
                    break;
                }
                if (!forFdtPulse) {
                    LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                    LoggerClient.ensureInitialized(logContext);
                    logger = logContext.fallbackDetailLogger;
                    break;
                }
                LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                LoggerClient.ensureInitialized(logContext);
                logger = logContext.secondaryDetailLogger;
                break;
            }
            default: {
                LogContext logContext = ((LoggerClient)((ClientContainer)this.value).client).logger;
                LoggerClient.ensureInitialized(logContext);
                logger = logContext.unknownLogger;
                break;
            }
        }

        // One to three items go out with the tag, while zero or more than three send the tag
        // alone. The two-item call puts the tag last.
        int size = list.size();
        if (size == 1) {
            logger.sendOne(tag, list.get(0));
        }
        else if (size != 2) {
            if (size != 3) {
                logger.send(tag);
                return;
            }

            logger.sendThree(tag, list.get(0), list.get(1), list.get(2));
        }
        else {
            logger.sendTwo(list.get(0), list.get(1), tag);
        }
    }

    /**
     * Kind 5 prints the JSON text, such as {"platform":"android"} for a fresh holder; other kinds
     * use Object's default.
     */
    @Override
    public final String toString() {
        switch(this.kind) {
            case 5: {
                return ((JSONObject)this.value).toString();
            }
            default: {
                return super.toString();
            }

        }
    }

    /**
     * An empty list throws IndexOutOfBoundsException, because the index becomes -1.
     */
    public final Object removeLast() {
        return ((ArrayList)this.value).remove(((ArrayList)this.value).size() - 1);
    }

    public final void add2(Object object) {
        ((ArrayList)this.value).add(object);
    }

}
