/*
 * Command-line example that builds a client from the arguments and checks the credentials. If they
 * work, it prints every organization, then looks up one known id and one unknown id.
 */
import com.ralvitia.anypointsdk.AnypointClient;
import com.ralvitia.anypointsdk.organization.Organization;
import com.ralvitia.restclient.ProxySettings;

import java.util.List;

/**
 * Usage: ListOrganizations <base URL> <username> <password> [<proxy host> <proxy port>]
 */
public class ListOrganizations {
    public static void main(String[] args) throws Exception {
        AnypointClient.Builder builder = AnypointClient.builder().baseUrl(args[0]).usernamePasswordAuthentication(args[1], args[2]);
        // A proxy is used only when both host and port are given, that is, with five or more
        // arguments.
        if (args.length > 4) {
            builder.proxy(new ProxySettings(args[3], Integer.parseInt(args[4])));
        }
        try (AnypointClient client = builder.build()) {
            boolean authenticated = client.testAuthentication();
            System.out.println("testAuthentication: " + authenticated);
            if (authenticated) {
                List<Organization> organizations = client.findOrganizations();
                for (Organization organization : organizations) {
                    System.out.println(organization.getId() + " " + organization.getName());
                }
                // Needs at least one organization, since get(0) on an empty list throws
                // IndexOutOfBoundsException.
                String id = organizations.get(0).getId();
                System.out.println("findOrganization(" + id + "): " + client.findOrganization(id).map(Organization::getName));
                // Optional's toString prints "Optional.empty" for the unknown id and
                // "Optional[name]" for a hit.
                System.out.println("findOrganization(no-such-id): " + client.findOrganization("no-such-id").map(Organization::getName));
            }
        }
    }
}
