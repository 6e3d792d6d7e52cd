package app.transport;

/** The settings source handed to the uploader as it is. */
public interface UploadSettings extends InstanceSource {
}
