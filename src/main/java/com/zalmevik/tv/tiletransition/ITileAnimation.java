/*
 * Defines a Binder IPC contract with two calls, startAnimation and sendData, each returning a
 * boolean, plus the Stub and Proxy pair that carries them across processes. A client gets an
 * ITileAnimation from asInterface: within the same process this is the service object itself,
 * otherwise a Proxy that writes the arguments into a Parcel and calls transact. On the service
 * side, Stub.onTransact reads the arguments back, calls the implementation, and replies with
 * no-exception followed by the result as an int. The write order in Proxy and the read order in
 * onTransact must stay identical, as must the transaction codes on both ends.
 */
package com.zalmevik.tv.tiletransition;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** the interface of icon transition animation */
public interface ITileAnimation extends IInterface {
	/**
	 * App can use this to start one icon or two icons to perform animation.
	 *
	 * @param ui2ui An Intent describing the activity to be started.
	 * @param index The animation index.
	 * @param isFullscrenn The full screen status.
	 * @param keyPkg The app package name used to get the animation config.
	 **/
	boolean startAnimation(String sender, String componentToPkg ,Intent ui2ui, ComponentName cpNm, PendingIntent pi, 
			int index, boolean isFullscrenn, boolean isNum, String keyPkg, boolean from3R)
			throws RemoteException;
	
	/**
	 * App can use this to send icon data to icon animation.
	 *
	 * @param packageName the package name of the app
	 * @param data the data of app, which need to be handled
	 */
	boolean sendData(String packageName, List<String> data) throws RemoteException;

	abstract class Stub extends Binder implements ITileAnimation {
		/**
		 * The proxy writes this string as the interface token and enforceInterface checks it, so
		 * both processes must use the same descriptor.
		 */
		private static final String DESCRIPTOR = "com.zalmevik.tv.tiletransition.ITileAnimation";

		static final int TRANSACTION_startAnimation = 1;
		/**
		 * Codes count up from 1, so sendData is 2; a new call needs its own code, and that code
		 * must match in both processes.
		 */
		static final int TRANSACTION_sendData = TRANSACTION_startAnimation + 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ITileAnimation asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// queryLocalInterface returns non-null only when a Stub with this descriptor lives in
			// the calling process; calls then go straight to it without parceling.
			if (iin != null && (iin instanceof ITileAnimation)) {
				return (ITileAnimation) iin;
			}
			return new ITileAnimation.Stub.Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean _result;
			switch (code) {
			case TRANSACTION_startAnimation: {
				data.enforceInterface(DESCRIPTOR);
				String className = data.readString();
				String pkgName = data.readString();
				// Each nullable Parcelable is preceded by an int flag: 0 means null and nothing
				// follows, non-zero means the object's data follows.
				Intent ui2ui = null;
				if (0 != data.readInt()) {
					ui2ui = Intent.CREATOR.createFromParcel(data);
				} 
				ComponentName cpNm = null;
				if (0 != data.readInt()) {
					cpNm = ComponentName.CREATOR.createFromParcel(data);
				}
				PendingIntent pi = null;
				if (0 != data.readInt()) {
					pi = PendingIntent.CREATOR.createFromParcel(data);
				}
				int index = data.readInt();
				boolean isFullscrenn = 0 != data.readInt();
				boolean isNum = 0 != data.readInt();
				String keyPkg = data.readString();
				boolean from3R = 0 != data.readInt();
				// The first two strings are passed by position as the sender and componentToPkg
				// parameters, whatever their local names here.
				_result = startAnimation(className, pkgName, ui2ui, cpNm, pi, index, isFullscrenn,
						isNum, keyPkg, from3R);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			case TRANSACTION_sendData: {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				// createStringArrayList yields null when the proxy wrote a null list.
				List<String> packageMessage = data.createStringArrayList();
				_result = sendData(packageName, packageMessage);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			// INTERFACE_TRANSACTION is the framework's query for the descriptor; unknown codes
			// fall through to Binder's default handling.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ITileAnimation {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean startAnimation(String className, String pkgname, Intent ui2ui,
					ComponentName cpNm, PendingIntent pi, int index, boolean isFullscrenn,
					boolean isNum, String keyPkg, boolean from3R) throws RemoteException {
				// Parcels come from a pool and are recycled in finally, even when transact or
				// readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(className);
					_data.writeString(pkgname);
					if (ui2ui != null) {
						_data.writeInt(1);
						ui2ui.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					if (cpNm != null) {
						_data.writeInt(1);
						cpNm.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					if (pi != null) {
						_data.writeInt(1);
						pi.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(index);
					_data.writeInt(isFullscrenn ? 1 : 0);
					_data.writeInt(isNum ? 1 : 0);
					_data.writeString(keyPkg);
					_data.writeInt(from3R ? 1 : 0);
					mRemote.transact(TRANSACTION_startAnimation, _data, _reply, 0);
					// readException rethrows any exception the service side reported, before the
					// boolean result is read.
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean sendData(String pkg, List<String> apps) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkg);
					// The list is written with its length, so an empty list arrives empty and a
					// null list arrives as null.
					_data.writeStringList(apps);
					mRemote.transact(TRANSACTION_sendData, _data, _reply, 0);
					_reply.readException();
					_result = 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
}
