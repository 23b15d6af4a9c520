/* Stand-in for the push service's native helper library (libbradenoCoreService), which keeps the
   device's CPU awake for push on SDK 20 and below: BradenoService loads it when its class loads.
   Built for this machine by the pom; the helper itself does nothing here. */
void Java_com_bradeno_tradedriver_common_service_BradenoService_initCoreNativeService(void *env, void *type, int pid) {
}
