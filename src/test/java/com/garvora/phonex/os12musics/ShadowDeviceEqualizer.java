/*
 * Gives four equalizer parameters default answers and passes the rest on to ShadowEqualizer. When
 * a preset is applied, it first pushes that preset's five levels through setBandLevel on the real
 * Equalizer. Ids and indexes are read from the raw parameter bytes in native byte order, and the
 * preset tables are indexed by the preset number the caller sends.
 */
package com.garvora.phonex.os12musics;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Stand-in for the device's equalizer under Robolectric (robolectric.properties registers it).
 * Robolectric's own shadow answers a parameter nobody has set with four zero bytes, which do not
 * fit the two bytes of a band level, so reading a band before setting one throws. Here such a band
 * reads 0, and the level range is -15 dB to +15 dB, as on a common device. It offers four named
 * presets, as a device does; using one sets its five band levels.
 */
@Implements(Equalizer.class)
public class ShadowDeviceEqualizer extends ShadowEqualizer {

    /**
     * PRESET_NAMES and PRESET_LEVELS are parallel arrays: index i of the names gives the name of
     * row i of the levels.
     */
    private static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat"};
    /**
     * Levels are in millibels, the unit of the -1500..1500 range below, so 300 means +3 dB; each
     * row holds one level per band, five bands in all.
     */
    private static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0}};

    /**
     * Robolectric injects the Equalizer that this shadow backs, so preset levels are set through
     * its public setBandLevel, as an app would set them.
     */
    @RealObject
    private Equalizer equalizer;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
        ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (param.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                // This is two shorts, minimum then maximum, filling all four bytes.
                return Optional.of((ByteBuffer) value.putShort((short) -1500).putShort((short) 1500).flip());
            case Equalizer.PARAM_BAND_LEVEL:
                // Only two bytes are written, matching the short size of a band level.
                return Optional.of((ByteBuffer) value.putShort((short) 0).flip());
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of((ByteBuffer) value.putShort((short) PRESET_NAMES.length).flip());
            case Equalizer.PARAM_GET_PRESET_NAME:
                // The name ends with a zero byte, as Equalizer reads it.
                return Optional.of(ByteBuffer.wrap((PRESET_NAMES[param.getInt(4)] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    @Implementation
    @Override
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        // The value holds the preset number as a short. For example, applying 1 sets the Classical
        // levels 500, 300, -200, 400 and 400 on bands 0 to 4.
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
            // band is a short because setBandLevel takes its band index as a short.
            for (short band = 0; band < levels.length; band++) {
                equalizer.setBandLevel(band, levels[band]);
            }
        }
        // Every parameter, the preset included, still reaches the base shadow, so it keeps its own
        // record of what was set.
        return super.native_setParameter(paramSize, param, valueSize, value);
    }
}
