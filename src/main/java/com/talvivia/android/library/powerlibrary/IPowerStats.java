/*
 * The power statistics interface that BatteryStatisticsService serves to the code that binds to it.
 */
package com.talvivia.android.library.powerlibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each call can throw RemoteException, as binder calls do; PowerMonitor has public methods with
 * the same names.
 */
public interface IPowerStats extends IInterface {
    /** The binder that the statistics service hands to a client that binds to it. */
    public static abstract class Stub extends Binder implements IPowerStats {
        /**
         * A Stub is its own binder, so a service can return an instance of it from onBind.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public String[] getNames() throws RemoteException;

    public int[] getIds() throws RemoteException;

    public int getSize() throws RemoteException;

    /**
     * soft_or_hard and req_type are plain ints whose meaning is set by the serving side.
     */
    public int[] getProcessData(int uid, int soft_or_hard, int req_type) throws RemoteException;

    public long[] getTotalData(int soft_or_hard, int req_type) throws RemoteException;

    public long getProcessTotal(int uid, int soft_or_hard) throws RemoteException;

    public long[] getDataByType(int data_type, int req_type) throws RemoteException;

    /**
     * Returns raw bytes rather than objects, so the reader has to decode them in the layout the
     * serving side writes.
     */
    public byte[] getLaunchEntries(int min_launch_time, int max_launch_time) throws RemoteException;

    public long query(String packageName, int type) throws RemoteException;

}
