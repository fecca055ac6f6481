/*
 * Exposes the Reader built in ReaderController's static initializer through one shared holder
 * instance.
 */
package app.rfid;

import base.HolderBase;

import com.uhf.api.cls.Reader;

public final class ModuleHolder extends HolderBase {
    public static final ModuleHolder INSTANCE = new ModuleHolder();
    public final Reader module = ReaderController.module;
}
