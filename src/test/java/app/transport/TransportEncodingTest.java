/*
 * Checks transport code against fixed expectations: the exact bytes EncodingContext writes for a
 * metrics record tree using the ENCODERS table, and its rules for negatives, nulls, booleans and
 * bad input. It also checks the required fields and metadata copying of TransportEventBuilder, and
 * the order in which provide() asks its providers before it assembles an EventUploader. The first
 * test compares whole byte arrays, so any change of tag, field order or varint form makes it fail.
 */
package app.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.logging.EventErrorCode;
import app.metrics.*;
import app.metrics.encode.*;
import app.persistence.EventStore;
import app.persistence.StoreConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Encoding client metrics, building transport events, providing the uploader. */
@RunWith(RobolectricTestRunner.class)
public class TransportEncodingTest {
    /**
     * Maps each record class to the encoder EncodingContext looks up for a nested object of that
     * class; encodingRules expects a plain Object, which has no entry, to be rejected with
     * IOException.
     */
    private static final Map<Class<?>, ValueEncoder> ENCODERS = Map.of(
            ClientMetricsRecord.class, ClientMetricsEncoder.INSTANCE, TimeWindowRecord.class, TimeWindowEncoder.INSTANCE,
            LogSourceMetricsRecord.class, LogSourceMetricsEncoder.INSTANCE, DroppedEventsRecord.class, EventsDroppedEncoder.INSTANCE,
            GlobalMetricsRecord.class, StorageMetricsEncoder.INSTANCE, StorageMetricsRecord.class, CacheSizeEncoder.INSTANCE);

    /**
     * Narrows each int to a byte so expected arrays can be written with unsigned values, e.g. 0xe8
     * becomes -24.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void encodesClientMetricsUnderTagNumbers() throws IOException {
        ClientMetricsRecord m = new ClientMetricsRecord(new TimeWindowRecord(1000, 2000),
                List.of(new LogSourceMetricsRecord("src", List.of(new DroppedEventsRecord(3, EventErrorCode.INVALID_PAYLOD)))),
                new GlobalMetricsRecord(new StorageMetricsRecord(4096, 1048576)), "pkg");
        // The bytes are in protobuf wire form. 0x0a 6 opens field 1, the window, with 1000 as 0xe8
        // 0x07 (104 + 7*128) and 2000 as 0xd0 0x0f. 0x12 11 is field 2: source "src" with a drop
        // of count 3 and reason 2 under tag 3 (0x18). 0x1a 9 nests 4096 (0x80 0x20) and 1048576
        // (0x80 0x80 0x40). 0x22 3 is field 4, "pkg".
        assertArrayEquals(bytes(0x0a, 6, 0x08, 0xe8, 0x07, 0x10, 0xd0, 0x0f,
                0x12, 11, 0x0a, 3, 's', 'r', 'c', 0x12, 4, 0x08, 3, 0x18, 2,
                0x1a, 9, 0x0a, 7, 0x08, 0x80, 0x20, 0x10, 0x80, 0x80, 0x40,
                0x22, 3, 'p', 'k', 'g'), EncodingContext.encode(m, ENCODERS));
    }

    @Test
    public void encodingRules() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EncodingContext context = new EncodingContext(out, ENCODERS);
        // -1 goes out as the ten-byte varint of its 64-bit two's complement, the null object
        // writes nothing, and true is written as varint 1 under tag 2 (0x10).
        context.writeLong(TimeWindowEncoder.startMsDescriptor, -1).writeObject(TimeWindowEncoder.endMsDescriptor, null)
                .writeObject(TimeWindowEncoder.endMsDescriptor, true);
        assertArrayEquals(bytes(0x08, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01, 0x10, 1), out.toByteArray());
        // A descriptor built without a tag number is refused with "No tag: " followed by its name.
        assertEquals("No tag: x", assertThrows(IOException.class, () -> context.writeLong(FieldInfo.named("x"), 1)).getMessage());
        assertThrows(IOException.class, () -> context.writeObject(TimeWindowEncoder.endMsDescriptor, new Object()));
    }

    @Test
    public void buildsTransportEventWithMetadata() {
        TransportEventBuilder b = new TransportEventBuilder();
        b.transportName = "t";
        b.encodedPayload = new PayloadData("proto", new byte[] {1});
        b.eventMillis = 1L;
        b.uptimeMillis = 2L;
        b.autoMetadata = new HashMap<String, String>();
        b.putMetadata("k", "v");
        TransportEvent event = b.build();
        // The copy must get its own metadata map: putting k=w on the copy leaves the already built
        // event at k=v.
        TransportEventBuilder copy = event.toBuilder();
        copy.putMetadata("k", "w");
        assertEquals(Map.of("k", "v"), event.autoMetadata);
        assertEquals(Map.of("k", "w"), copy.build().autoMetadata);
        // One message lists every unset required field, in this order.
        assertEquals("Missing required properties: transportName encodedPayload eventMillis uptimeMillis autoMetadata",
                assertThrows(IllegalStateException.class, () -> new TransportEventBuilder().build()).getMessage());
        // On a fresh builder autoMetadata is unset, and putMetadata then throws.
        assertThrows(IllegalStateException.class, () -> new TransportEventBuilder().putMetadata("k", "v"));
    }

    @Test
    public void providesUploaderFromSourcesInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore(app, new StoreConfig(1, 1, 1), System::currentTimeMillis);
        BackendStore backend = new BackendStore() { };
        WorkScheduler scheduler = (q, attempt, force) -> { };
        // Fails if it is ever called, so provide() must hand this provider itself to the uploader.
        UploadSettings settings = () -> { throw new AssertionError("settings are passed on unprovided"); };
        // Each provider logs its name when asked, so the asked list shows the order in which
        // provide() calls them; List.add returns true, so each provider still yields its object.
        List<String> asked = new ArrayList<>();
        EventUploader up = (EventUploader) new TransportEventBuilder(() -> asked.add("app") ? app : null,
                () -> asked.add("factory") ? new EventFactory() { } : null, () -> asked.add("backend") ? backend : null,
                () -> asked.add("cache") ? store : null, () -> asked.add("scheduler") ? scheduler : null, settings).provide();
        assertEquals(List.of("app", "factory", "backend", "cache", "scheduler"), asked);
        assertSame(app, up.application);
        assertSame(backend, up.backend);
        assertSame(store, up.eventStore);
        assertSame(scheduler, up.scheduler);
        assertSame(settings, up.settings);
    }
}
