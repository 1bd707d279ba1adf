package com.talvelio.api.lling;

import com.ralrelia.device.model.DeviceBase;

import java.util.List;

public interface DoorOpenApi {

	void openDoor(List<DeviceBase> deviceList, int distance, OpenResultListener resultListener);
}
