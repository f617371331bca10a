package tv.quaritix.android.appupdate.api;

/**
 *	@brief Interface of the app-update API(all the updates must be a check-update operation).
 */
public interface AppUpdateApi {
	/**
	 * @brief a function to make a update.
	 * @param token Token to pass to the server.
	 */
	public void update(String token);
	/**
	 * @brief update by button.
   * @param token Token to pass to the server.
	 */
	public void updateByButton(String token);
	/**
	 * @brief update by service.
   * @param token Token to pass to the server.
	 */
	public void updateForService(String token);
}
