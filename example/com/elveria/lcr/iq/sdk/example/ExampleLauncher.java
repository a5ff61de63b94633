/*
 * Runs Example.run as a Robolectric test against a DeviceStandIn started in the same process,
 * reached over Wi-Fi on a port or over Bluetooth pairing, as system properties choose.
 * RobolectricHost supplies the application context and its waitFor as the Waiter. Afterwards the
 * bytes the DeviceStandIn recorded as printed are shown.
 */
package com.elveria.lcr.iq.sdk.example;

import com.elveria.lcr.iq.sdk.BlueToothConnectionOptions;
import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.WiFiConnectionOptions;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.DeviceStandIn;

/**
 * Runs the example under Robolectric against the device stand-in, started in-process:
 * mvn test -Pexample [-Dexample.port=10001] [-Dexample.transport=bluetooth]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void runExample() throws Exception {
        // Falls back to DeviceStandIn.DEFAULT_PORT when the property is unset or not an integer.
        int port = Integer.getInteger("example.port", DeviceStandIn.DEFAULT_PORT);
        // Any other value, or none, selects Wi-Fi; case is ignored.
        boolean bluetooth = "bluetooth".equalsIgnoreCase(System.getProperty("example.transport"));
        // try-with-resources closes the DeviceStandIn on exit, also when run throws.
        try (DeviceStandIn standIn = new DeviceStandIn("STANDIN")) {
            RobolectricHost host = new RobolectricHost();
            ConnectionOptions options;
            if (bluetooth) {
                host.pairOverBluetooth("STANDIN-BT", standIn);
                options = new BlueToothConnectionOptions("STANDIN-BT");
            } else {
                // Only the Wi-Fi path needs listen; over Bluetooth the DeviceStandIn is served
                // through the paired socket.
                standIn.listen(port);
                options = new WiFiConnectionOptions("127.0.0.1", port);
            }
            Example.run(host.application, options, RobolectricHost::waitFor);
            System.out.print("stand-in printed:\n" + new String(standIn.getPrinted(), StandardCharsets.US_ASCII));
            host.destroy();
        }
    }
}
