/*
 * Defines a Binder IPC contract for managing tiles: adding, updating and removing them, listing
 * the tiles of a category, reporting when use of a tile starts and ends, and passing a free-form
 * string command. Stub is the receiving side, where onTransact reads each call's arguments from
 * the incoming Parcel and dispatches to the implementing subclass. Proxy is the calling side,
 * where each method writes its arguments, calls transact with the matching code and reads the
 * reply. asInterface chooses between the local Stub and a Proxy. Each Proxy method must write its
 * values in exactly the order that onTransact reads them, and both sides must agree on the
 * descriptor and the transaction codes.
 */
package com.fenmevik.tilelibrary;

import android.content.ContentValues;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Service to manage tiles
 *
 */
public interface IVidaaTileManager extends IInterface{

	/**
	 * The boolean result travels back as an int, 1 or 0. information may be null, and a null value
	 * is sent as a presence flag with no ContentValues following it.
	 */
	boolean addTile(String action, String parmas, int position, ContentValues information, boolean fixedPosition)throws RemoteException;

	boolean updateTile(String action, String parmas, int position, ContentValues information, boolean fixedPosition, boolean nowPlaying)throws RemoteException;

	boolean removeTile(String action, String parmas, boolean isNativeTV)throws RemoteException;

	/**
	 * The result is sent as a typed list of ContentValues, and a null list arrives at the caller
	 * as null.
	 */
	List<ContentValues> getExistTiles(String category)throws RemoteException;

	void notifyUsageStart(String tileId, String tilePlayTime, ContentValues information)throws RemoteException;

    void notifyUsageEnd(String tileId, String tilePlayTime, ContentValues information)throws RemoteException;

    /**
     * A string goes in and a string comes back unchanged in form, and a null result is carried
     * through as null.
     */
    String commonCommand(String jsonData) throws RemoteException;


    public static abstract class Stub extends Binder implements IVidaaTileManager{

        /**
         * Each Proxy call writes this string as the interface token, which enforceInterface
         * checks. It is also the key that attachInterface and queryLocalInterface use, so a
         * mismatch on either side makes calls fail.
         */
        private static final String DESCRIPTOR = "com.fenmevik.tilelibrary.IVidaaTileManager";

        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION and form the wire identity
         * of each method. Renumbering one breaks any peer compiled with a different numbering.
         */
        static final int TRANSACTION_addTile = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_updateTile = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeTile = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getExistTiles = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_notifyUsageStart = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_notifyUsageEnd = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_commonCommand = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder in this process gives back the Stub itself, so calls
         * are direct method calls. Any other binder is wrapped in a Proxy that marshals each call.
         */
        public static IVidaaTileManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IVidaaTileManager) {
                return (IVidaaTileManager) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name and does not
                // read any arguments.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_addTile:
                    // This reads and checks the token first, so the following reads start at the
                    // first real argument.
                    data.enforceInterface(DESCRIPTOR);
                    // The read order is action, parmas, position, a presence int, the
                    // ContentValues only if that int is nonzero, and then fixedPosition as an int.
                    // For example, with null information the flag is 0, nothing is parsed for it,
                    // and the next int read is fixedPosition.
                    boolean _addRet = this.addTile(
                            data.readString(),
                            data.readString(),
                            data.readInt(),
                            (0 != data.readInt()) ? ContentValues.CREATOR.createFromParcel(data) : null,
                            (0 != data.readInt())
                    );
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_addRet ? 1 : 0);
                    return true;
                case TRANSACTION_updateTile:
                    data.enforceInterface(DESCRIPTOR);
                    // This uses the same layout as addTile with a nowPlaying int appended as the
                    // last value.
                    boolean _updateRet = this.updateTile(
                            data.readString(),
                            data.readString(),
                            data.readInt(),
                            (0 != data.readInt()) ? ContentValues.CREATOR.createFromParcel(data) : null,
                            (0 != data.readInt()),
                            (0 != data.readInt())
                    );
                    reply.writeNoException();
                    reply.writeInt(_updateRet ? 1 : 0);
                    return true;
                case TRANSACTION_removeTile:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _removeRet = this.removeTile(
                            data.readString(),
                            data.readString(),
                            (0 != data.readInt())
                    );
                    reply.writeNoException();
                    reply.writeInt(_removeRet ? 1 : 0);
                    return true;
                case TRANSACTION_getExistTiles:
                    data.enforceInterface(DESCRIPTOR);
                    List<ContentValues> list = this.getExistTiles(data.readString());
                    reply.writeNoException();
                    // This pairs with createTypedArrayList in the Proxy, which rebuilds each entry
                    // through ContentValues.CREATOR.
                    reply.writeTypedList(list);
                    return true;
                case TRANSACTION_notifyUsageStart:
                    data.enforceInterface(DESCRIPTOR);
                    // The void methods reply with only the no-exception header and no payload.
                    this.notifyUsageStart(
                        data.readString() ,
                        data.readString(),
                        (0 != data.readInt()) ? ContentValues.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyUsageEnd:
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyUsageEnd(
                            data.readString(),
                            data.readString(),
                            (0 != data.readInt()) ? ContentValues.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_commonCommand:
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.commonCommand(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
            }
            // Codes not listed here fall through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IVidaaTileManager {
            /**
             * This is the remote binder that every call is sent through. asBinder returns it, not
             * the Proxy.
             */
            private IBinder mRemote;
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }


            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean addTile(
                    String action,
                    String parmas,
                    int position,
                    ContentValues information,
                    boolean fixedPosition
            ) throws RemoteException {
                // The Parcels come from a pool and are recycled in the finally block, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(parmas);
                    _data.writeInt(position);
                    // Presence flag convention: 1 followed by the flattened ContentValues, or 0
                    // alone for null, matching the ternary in onTransact.
                    if (null != information) {
                        _data.writeInt(1);
                        information.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(fixedPosition ? 1 : 0);
                    // Flags 0 makes this a synchronous call that blocks until the service has
                    // written its reply.
                    this.mRemote.transact(TRANSACTION_addTile, _data, _reply, 0);
                    // If the service side wrote an exception instead of the no-exception header,
                    // this rethrows it here before any result is read.
                    _reply.readException();
                    // Any nonzero int is read as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean updateTile(
                    String action,
                    String parmas,
                    int position,
                    ContentValues information,
                    boolean fixedPosition,
                    boolean nowPlaying
            ) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(parmas);
                    _data.writeInt(position);
                    if (null != information) {
                        _data.writeInt(1);
                        information.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(fixedPosition ? 1 : 0);
                    // nowPlaying is written after fixedPosition because onTransact reads the two
                    // ints in that order.
                    _data.writeInt(nowPlaying ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_updateTile, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeTile(String action, String parmas, boolean isNativeTV) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(parmas);
                    // isNativeTV is written as an int in place of the ContentValues and position
                    // fields that add and update carry.
                    _data.writeInt(isNativeTV ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_removeTile, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<ContentValues> getExistTiles(String category) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ContentValues> _result;
                try {
                     _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(category);
                    this.mRemote.transact(TRANSACTION_getExistTiles, _data, _reply,0);
                    _reply.readException();
                    // This rebuilds the list written by writeTypedList, so a null list on the
                    // service side comes back as null here.
                    _result = _reply.createTypedArrayList(ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void notifyUsageStart(String tileId, String tilePlayTime, ContentValues information) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tileId);
                    _data.writeString(tilePlayTime);
                    if (null != information) {
                        _data.writeInt(1);
                        information.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Although the method returns nothing, the call still waits for the reply and
                    // checks it for a remote exception.
                    this.mRemote.transact(TRANSACTION_notifyUsageStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyUsageEnd(String tileId, String tilePlayTime, ContentValues information) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tileId);
                    _data.writeString(tilePlayTime);
                    if (null != information) {
                        _data.writeInt(1);
                        information.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_notifyUsageEnd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String commonCommand(String jsonData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonData);
                    this.mRemote.transact(TRANSACTION_commonCommand, _data, _reply, 0);
                    _reply.readException();
                    // This reads the single string written by the Stub after its no-exception
                    // header.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
