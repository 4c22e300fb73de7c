/*
 * Written by hand in the shape the aidl tool generates for IPowerStats.aidl.
 */
package com.talvivia.android.library.powerlibrary;

public interface IPowerStats extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.talvivia.android.library.powerlibrary.IPowerStats {
        private static final java.lang.String DESCRIPTOR = "com.talvivia.android.library.powerlibrary.IPowerStats";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getNames: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] _result = this.getNames();
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_getIds: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = this.getIds();
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_getSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getProcessData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    int[] _result = this.getProcessData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_getTotalData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    long[] _result = this.getTotalData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLongArray(_result);
                    return true;
                }
                case TRANSACTION_getProcessTotal: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _result = this.getProcessTotal(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getDataByType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    long[] _result = this.getDataByType(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLongArray(_result);
                    return true;
                }
                case TRANSACTION_getLaunchEntries: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    byte[] _result = this.getLaunchEntries(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_query: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _result = this.query(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final int TRANSACTION_getNames = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getIds = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getSize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getProcessData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getTotalData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getProcessTotal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getDataByType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getLaunchEntries = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_query = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    }

    public String[] getNames() throws android.os.RemoteException;

    public int[] getIds() throws android.os.RemoteException;

    public int getSize() throws android.os.RemoteException;

    public int[] getProcessData(int pid, int soft_or_hard, int req_type) throws android.os.RemoteException;

    public long[] getTotalData(int soft_or_hard, int req_type) throws android.os.RemoteException;

    public long getProcessTotal(int pid, int soft_or_hard) throws android.os.RemoteException;

    public long[] getDataByType(int data_type, int req_type) throws android.os.RemoteException;

    public byte[] getLaunchEntries(int min_launch_time, int max_launch_time) throws android.os.RemoteException;

    public long query(String format, int type) throws android.os.RemoteException;

}
