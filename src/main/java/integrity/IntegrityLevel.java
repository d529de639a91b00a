/*
 * One-constant enum, INTEGRITY_ONLY, whose method b() returns its number 1.
 */
package integrity;

import i.h.f.o_2;

public enum IntegrityLevel implements o_2.a {
    INTEGRITY_ONLY(1);

    public final int value;

    private IntegrityLevel(int value) {
        this.value = value;
    }

    @Override // i.h.f.o_2.a
    public final int b() {
        return this.value;
    }
}
