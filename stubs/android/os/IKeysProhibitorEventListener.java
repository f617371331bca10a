/* Stand-in for the TV platform's IKeysProhibitorEventListener binder interface, which android-all lacks and no registry serves. */
package android.os;

public interface IKeysProhibitorEventListener extends IInterface {

    /**
     * Told of each blocked key that was pressed.
     */
    void onKeyEvent(int keyCode) throws RemoteException;

    abstract class Stub extends Binder implements IKeysProhibitorEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
