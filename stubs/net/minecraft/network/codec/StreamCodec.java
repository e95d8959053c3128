// Stand-in for the host's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            public V decode(B buffer) { return value; }

            // Ignores the value, while the game's unit codec throws when it differs from the fixed
            // one.
            public void encode(B buffer, V written) {}
        };
    }

    static <B, V, T1, T2> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> getter1,
                                                      StreamCodec<? super B, T2> codec2, Function<V, T2> getter2,
                                                      BiFunction<T1, T2, V> constructor) {
        return new StreamCodec<>() {
            public V decode(B buffer) { return constructor.apply(codec1.decode(buffer), codec2.decode(buffer)); }

            public void encode(B buffer, V value) {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
            }
        };
    }
}
