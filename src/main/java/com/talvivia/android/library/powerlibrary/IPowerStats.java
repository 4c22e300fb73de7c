/*
 * The power statistics interface that BatteryStatisticsService serves to the code that binds to it.
 */
package com.talvivia.android.library.powerlibrary;

public interface IPowerStats extends android.os.IInterface {
    /** The binder that the statistics service hands to a client that binds to it. */
    public static abstract class Stub extends android.os.Binder implements com.talvivia.android.library.powerlibrary.IPowerStats {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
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
