/* Stand-in for the UMP consent SDK's form factory; this build has no consent form to assemble. */
package app.consent.core;

import app.transport.UploadSettings;

public final class FormAssembly implements UploadSettings {
    public FormAssembly(LazyValue form, FormResources resources) {
    }

    @Override
    public Object provide() {
        throw new UnsupportedOperationException("No consent form in this build.");
    }
}
