package com.component.module_base.utils.language;

//d8 wrapper class
public final class LanContextWrapper$$ExternalSyntheticApiModelOutline0 {
}
