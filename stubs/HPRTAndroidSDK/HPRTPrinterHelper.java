// Stand-in for the HPRT printer SDK (HPRTPrinterHelper): no Bluetooth printer can be reached here; connecting fails and nothing prints.
package HPRTAndroidSDK;

import android.content.Context;
import android.graphics.Bitmap;

public class HPRTPrinterHelper {
    /** Connection listener; the SDK's real names are not known, so the app's names stay. */
    public interface d_2 {
        /** Connected. */
        void a();

        /** Connecting failed. */
        void a(String message);

        /** Disconnected by the printer. */
        void b();
    }

    /** Print progress listener; the SDK's real names are not known, so the app's names stay. */
    public interface e_2 {
        /** Progress. */
        void a(int progress);

        /** Failed. */
        void a();

        void b();
    }

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public static int PortOpen(String address, d_2 listener) {
        listener.a("no printer reachable at " + address);
        return -1;
    }

    public static boolean PortClose() {
        return true;
    }

    public static byte[] getPrintStatus() {
        return null;
    }

    public static byte[] getPrintInformation() {
        return null;
    }

    public static int printPoliBitmap(Bitmap bitmap, int mode, e_2 listener) {
        listener.a();
        return -1;
    }

    public static void setPrintFeed(int distance) {
    }
}
