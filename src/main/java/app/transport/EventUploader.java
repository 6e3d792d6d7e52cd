/*
 * Immutable bundle filled once by the constructor and read by the tasks through public fields.
 * Note that the constructor parameter named cache ends up in eventStore.
 */
package app.transport;

import android.app.Application;

import app.persistence.EventStore;

/** Holds what the upload and the post-upload tasks work on. */
public final class EventUploader {

    public final Application application;
    public final BackendStore backend;
    public final EventStore eventStore;
    public final WorkScheduler scheduler;
    public final UploadSettings settings;

    public EventUploader(Application application, BackendStore backend, EventStore cache, WorkScheduler scheduler, UploadSettings settings) {
        this.application = application;
        this.backend = backend;
        this.eventStore = cache;
        this.scheduler = scheduler;
        this.settings = settings;
    }
}
