package app.serialization;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/** Builds the kotlinx.serialization serializer of an enum whose entries carry their own serial names. */
public final class EnumSerializerFactory {

    private EnumSerializerFactory() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static KSerializer create(String serialName, Object values, String[] names, Annotation[][] entryAnnotations) {
        return EnumsKt.createMarkedEnumSerializer(serialName, (Enum[]) values, names, entryAnnotations);
    }
}
