/*
 * Converts each TagInfo's epc bytes to hex with Reader.toHex and sends all of them in one readTags
 * event with status_code 1. This relies on the hub's stateHolder being its EventSink.
 */
package app.reader.listener;

import app.events.EventSink;
import app.reader.ReaderHub;

import com.uhf.api.cls.Reader;
import com.uhf.api.cls.TagInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Sends each batch of tags read as one event on the hub's sink, with every tag's EPC as hex.
 */
public final class TagCallback {
    public final ReaderHub hub;

    public TagCallback(ReaderHub hub) {
        this.hub = hub;
    }

    public void onTags(List tags) {
        ArrayList<String> epcs = new ArrayList<>();
        for (Object tag : tags) {
            // Every element of tags must be a TagInfo, or the cast throws.
            epcs.add(Reader.toHex(((TagInfo) tag).epc));
        }
        EventSink sink = (EventSink) this.hub.stateHolder;
        sink.send("readTags", MapsKt.mapOf(new Pair[]{new Pair("status_code", 1), new Pair("tags", epcs)}));
    }
}
