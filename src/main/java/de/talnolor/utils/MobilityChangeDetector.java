/*
 * Decides whether a connection request's mobility-product choices differ from the defaults in the
 * global connection options. It compares each product of each configured category. A name absent
 * from the request's map counts as its default, and a present name with a null value counts as
 * false. When no options are configured, the result is false.
 */
package de.talnolor.utils;

import de.talnolor.app.MainConfig;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.IVConnectionOptions;

import java.util.Map;

public class MobilityChangeDetector {

	public static boolean hasChangedMobilityProducts(ConnectionRequest request) {

		boolean isChanged = false;

		IVConnectionOptions options = MainConfig.getInstance2().getConnectionOptions();

		Map<String, Boolean> ivConnectionOptions = request.getIvConnectionOptions();

		if (options != null) {

			for (IVConnectionOptions.MobilityProductCategory category : options.getCategories()) {
				for (IVConnectionOptions.MobilityProduct product : category.getProducts()) {

					final String key = product.getName();
					final boolean value = product.isSelectedByDefault();

					boolean tempValue = false;

					if (ivConnectionOptions.containsKey(key)) {

						Boolean currentValue = ivConnectionOptions.get(key);

						if (currentValue != null)
							tempValue = currentValue;
					} else {
						tempValue = value;
					}

					if (value != tempValue) {

						isChanged = true;
						// Leaves only the inner loop; later categories are still walked, but the
						// result stays true.
						break;
					}

				}

			}

		}

		return isChanged;
	}
}
