/*
 * Binder interface with one call, sendRequest. SdkServiceProxy writes the Bundle into a Parcel,
 * sends it to the remote IBinder as the first call transaction and rethrows any exception the
 * remote side wrote into the reply.
 */
package sdk.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SdkServiceAidl extends IInterface{
    abstract class SdkServiceStub extends Binder implements SdkServiceAidl{
        public static final int STATUS_OK = 0;
        public static class SdkServiceProxy implements SdkServiceAidl {
            public IBinder remote;

            public SdkServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void sendRequest(Bundle param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiving stub checks this token and rejects the call if it differs.
                    _data.writeInterfaceToken(
                            "com.mcs.aidl.IMcsSdkService");
                    // The 1 marks a present Bundle in the AIDL parcel layout, so param must not be
                    // null.
                    _data.writeInt(1);
                    param.writeToParcel(_data, 0);

                    if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0)) {
                        int status = SdkServiceStub.STATUS_OK;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    void sendRequest(Bundle param) throws RemoteException;
}
