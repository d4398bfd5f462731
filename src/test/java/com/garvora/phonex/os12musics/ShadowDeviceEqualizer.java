package com.garvora.phonex.os12musics;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Stand-in for the device's equalizer under Robolectric (robolectric.properties registers it).
 * Robolectric's own shadow answers a parameter nobody has set with four zero bytes, which do not
 * fit the two bytes of a band level, so reading a band before setting one throws. Here such a band
 * reads 0, and the level range is -15 dB to +15 dB, as on a common device.
 */
@Implements(Equalizer.class)
public class ShadowDeviceEqualizer extends ShadowEqualizer {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
        switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of((ByteBuffer) value.putShort((short) -1500).putShort((short) 1500).flip());
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of((ByteBuffer) value.putShort((short) 0).flip());
            default:
                return super.getDefaultParameter(parameter);
        }
    }
}
