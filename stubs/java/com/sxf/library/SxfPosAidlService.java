// Stand-in for the Suixingfu POS SDK (AIDL shape, no POS device): the payment service a client binds to; only an in-process binder is understood.
package com.sxf.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sxf.library.bean.PosEntity;

public interface SxfPosAidlService extends IInterface {
    void start(SxfPosAidlListener listener, PosEntity posEntity) throws RemoteException;

    abstract class Stub extends Binder implements SxfPosAidlService {
        private static final String DESCRIPTOR = "com.sxf.library.SxfPosAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder when it lives in this process, else null. */
        public static SxfPosAidlService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof SxfPosAidlService ? (SxfPosAidlService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
