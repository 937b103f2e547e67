/*
 * Defines the Binder contract for a cross-process event bus, in which a client subscribes to or
 * posts under a string key with an optional IEventMsgType payload, and registers or unregisters
 * IEventListener callbacks. On the caller's side, Proxy writes the interface token and arguments
 * into a Parcel, sends them under a numeric transaction code, and rethrows any exception the
 * remote reports. On the serving side, Stub.onTransact checks the token, reads the arguments back
 * in the same order and calls the concrete implementation. Stub.asInterface decides whether a
 * Binder is used directly or wrapped in a Proxy. A single process-wide fallback implementation,
 * which can be set once, receives a call when the remote does not handle its code.
 */
package com.wj.eventbus.mylibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method can cross a process boundary, which is why each one declares RemoteException.
 */
public interface IEventAidlInterface extends IInterface {
    /**
     * 注册
     *
     *
     * @param eventKey 事件key值
     */
    void subscribe(String eventKey, IEventMsgType eventMsgType) throws RemoteException;

    /**
     * 发射
     *
     *
     * @param eventKey 事件key值
     */
    void post(String eventKey, IEventMsgType eventMsgType) throws RemoteException;

    /**
     * 注册
     */
    void registerCallBack(IEventListener iEventListener) throws RemoteException;

    void unregisterCallBack(IEventListener iEventListener) throws RemoteException;

    /**
     * Default implementation for IEventAidlInterface.
     */
    public static class Default implements IEventAidlInterface {
        /**
         * Every method of Default does nothing and its asBinder returns null, so passing it to
         * setDefaultImpl makes unhandled calls finish silently.
         */
        @Override
        public void subscribe(String eventKey, IEventMsgType eventMsgType) throws RemoteException {

        }

        @Override
        public void post(String eventKey, IEventMsgType eventMsgType) throws RemoteException {

        }

        @Override
        public void registerCallBack(IEventListener iEventListener) throws RemoteException {

        }

        @Override
        public void unregisterCallBack(IEventListener iEventListener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IEventAidlInterface {
        /**
         * The interface token: Proxy writes it first in every request, onTransact checks it with
         * enforceInterface, and queryLocalInterface finds a local Stub by it. Both processes must
         * use the same string.
         */
        private static final String DESCRIPTOR = "com.wj.eventbus.mylibrary.IEventAidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        @SuppressWarnings("this-escape")
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on the same Binder
            // return the Stub itself, so callers in the same process skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.wj.eventbus.mylibrary.IEventAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IEventAidlInterface asInterface(IBinder obj) {
            // A null Binder, such as one from a connection that has not been made, gives null, so
            // callers must check the result.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The Binder lives in this process and is the Stub, so calls go straight to the
            // implementation.
            if (((iin != null) && (iin instanceof IEventAidlInterface))) {
                return ((IEventAidlInterface) iin);
            }
            // The Binder belongs to another process, so each call is wrapped to be marshalled
            // through transact.
            return new IEventAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder, so it is what gets passed to other processes.
            return this;
        }

        /**
         * Returns the default implementation of {@link IEventAidlInterface}.
         * @return The default implementation, or {@code null} if none is set.
         */
        public static IEventAidlInterface getDefaultImpl() {
            return IEventAidlInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the default implementation of {@link IEventAidlInterface}.
         * @param impl The default implementation.
         * @return {@code true} if the default implementation was set or {@code false} if {@code impl} is null.
         */
        public static boolean setDefaultImpl(IEventAidlInterface impl) {
            // The fallback can be set only once: setDefaultImpl(null) returns false and leaves it
            // unset, setDefaultImpl(a) then returns true, and a later setDefaultImpl(b) throws
            // IllegalStateException.
            if (IEventAidlInterface.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IEventAidlInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Proxy sends these codes and onTransact switches on them, so both processes must agree on
         * every number.
         */
        public static final int TRANSACTION_subscribe = 1;
        public static final int TRANSACTION_post = 2;
        public static final int TRANSACTION_registerCallBack = 3;
        public static final int TRANSACTION_unregisterCallBack = 4;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            //noinspection SimplifiableIfStatement
            switch (code) {
                // This is the framework's own query for the interface name, answered with the
                // descriptor alone.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_subscribe: {
                    // Rejects a request whose leading token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    IEventMsgType _arg1;
                    // The reads mirror the order in which Proxy wrote: the key string, then a
                    // flag, then the payload's fields only when the flag is non-zero. A flag of 0
                    // gives a null payload.
                    if ((0 != data.readInt())) {
                        _arg1 = IEventMsgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.subscribe(_arg0, _arg1);
                    // Marks success in the reply so the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_post: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    IEventMsgType _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = IEventMsgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.post(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    IEventListener _arg0;
                    // A listener from another process comes back as an IEventListener Proxy, and a
                    // null Binder becomes a null listener.
                    _arg0 = IEventListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    IEventListener _arg0;
                    _arg0 = IEventListener.Stub.asInterface(data.readStrongBinder());
                    // Across processes a new Proxy wrapper is built for each call, so matching it
                    // against a listener registered earlier means comparing asBinder() values, not
                    // the wrapper objects.
                    this.unregisterCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes outside this interface go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IEventAidlInterface {
            /**
             * The remote Stub's Binder; every call from this Proxy is sent through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @SuppressWarnings("unused")
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * A static field shared by all proxies of this interface, written only through
             * Stub.setDefaultImpl.
             */
            public static IEventAidlInterface sDefaultImpl;

            @Override
            public void subscribe(String eventKey, IEventMsgType eventMsgType) throws RemoteException {
                // Both parcels come from the pool, and the finally block recycles them on every
                // exit: a normal return, the fallback return or an exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventKey);
                    // A null payload is sent as a single 0. A non-null one is sent as 1 followed
                    // by its own fields, in the order that onTransact reads them.
                    if ((eventMsgType != null)) {
                        _data.writeInt(1);
                        eventMsgType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call: it returns only after the remote
                    // onTransact has finished.
                    boolean _status = mRemote.transact(IEventAidlInterface.Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    // A false status means the remote did not handle this code. Only then, and
                    // only when a fallback is set, is the call repeated locally on the fallback,
                    // and the reply is not read.
                    if (!_status && IEventAidlInterface.Stub.getDefaultImpl() != null) {
                        IEventAidlInterface.Stub.getDefaultImpl().subscribe(eventKey, eventMsgType);
                        return;
                    }
                    // Rethrows an exception that the remote wrote into the reply, or returns
                    // normally after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void post(String eventKey, IEventMsgType eventMsgType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventKey);
                    if ((eventMsgType != null)) {
                        _data.writeInt(1);
                        eventMsgType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Uses the same parcel layout as subscribe and differs only in the transaction
                    // code.
                    boolean _status = mRemote.transact(IEventAidlInterface.Stub.TRANSACTION_post, _data, _reply, 0);
                    if (!_status && IEventAidlInterface.Stub.getDefaultImpl() != null) {
                        IEventAidlInterface.Stub.getDefaultImpl().post(eventKey, eventMsgType);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallBack(IEventListener iEventListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null Binder, and the receiving Stub turns it
                    // back into null.
                    _data.writeStrongBinder((((iEventListener != null)) ? (iEventListener.asBinder()) : (null)));
                    boolean _status = mRemote.transact(IEventAidlInterface.Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
                    if (!_status && IEventAidlInterface.Stub.getDefaultImpl() != null) {
                        IEventAidlInterface.Stub.getDefaultImpl().registerCallBack(iEventListener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallBack(IEventListener iEventListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((iEventListener != null)) ? (iEventListener.asBinder()) : (null)));
                    // The listener's Binder, not the wrapper object, is what reaches the remote
                    // side, which matters when an earlier registration is being matched.
                    boolean _status = mRemote.transact(IEventAidlInterface.Stub.TRANSACTION_unregisterCallBack, _data, _reply, 0);
                    if (!_status && IEventAidlInterface.Stub.getDefaultImpl() != null) {
                        IEventAidlInterface.Stub.getDefaultImpl().unregisterCallBack(iEventListener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
