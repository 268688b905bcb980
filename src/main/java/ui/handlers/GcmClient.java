package ui.handlers;

/**
 * The device-registration client that RegisterDeviceTask builds; the task makes the request itself.
 */
public class GcmClient {
}
