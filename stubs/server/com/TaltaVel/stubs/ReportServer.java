package com.TaltaVel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the bug-report server, which cannot be had here. It accepts the multipart/form-data
 * POST that MyApplication.sendBugReport makes, keeps each report's fields as received (in memory,
 * and as one file per report in its folder), and answers 200 when the "usercomment" field is there
 * and not blank, 400 otherwise. It serves every path, so a run reaches it as the JVM's http proxy
 * (http.proxyHost/http.proxyPort) without any change to the app's URL.
 * Run alone: java ReportServer.java [port] [folder]
 */
public class ReportServer
{
	private final HttpServer m_server;
	private final File m_folder;
	private final List<Map<String, String>> m_reports = new ArrayList<>();
	private final List<String> m_requests = new ArrayList<>();

	public ReportServer(int port, File folder) throws IOException
	{
		m_folder = folder;
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_server.createContext("/", this::handle);
		m_server.start();
	}

	public int port()
	{
		return m_server.getAddress().getPort();
	}

	public synchronized List<Map<String, String>> reports()
	{
		return new ArrayList<>(m_reports);
	}

	/** Each report's request line, such as "POST http://host/path/" when reached as a proxy. */
	public synchronized List<String> requests()
	{
		return new ArrayList<>(m_requests);
	}

	public void stop()
	{
		m_server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Map<String, String> fields = new LinkedHashMap<>();
		int b = type.indexOf("boundary=");
		if ("POST".equals(exchange.getRequestMethod()) && b >= 0)
		{
			for (String part : body.split(Pattern.quote("--" + type.substring(b + 9)), -1))
			{
				int n = part.indexOf("name=\"");
				int v = part.indexOf("\r\n\r\n");
				if (n < 0 || v < 0)
					continue;
				String value = part.substring(v + 4);
				fields.put(part.substring(n + 6, part.indexOf('"', n + 6)),
						value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
			}
		}
		String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
		StringBuilder text = new StringBuilder(request + "\n");
		for (Map.Entry<String, String> f : fields.entrySet())
			text.append("---- ").append(f.getKey()).append(" ----\n").append(f.getValue()).append('\n');
		synchronized (this)
		{
			m_reports.add(fields);
			m_requests.add(request);
			m_folder.mkdirs();
			Files.write(File.createTempFile("report-", ".txt", m_folder).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		}
		String comment = fields.get("usercomment");
		int status = (comment != null && !comment.trim().isEmpty()) ? 200 : 400;
		byte[] answer = (status == 200 ? "OK" : "No comment").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	public static void main(String[] args) throws IOException
	{
		ReportServer server = new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				new File(args.length > 1 ? args[1] : "target/bug-reports"));
		System.out.println("Bug-report stand-in on 127.0.0.1:" + server.port() + ", reports in " + server.m_folder);
	}
}
